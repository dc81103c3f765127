/*
 * Sends common requests: one image upload and three area-list queries. Each builds its parameters
 * on the map from HttpManager.getMap() and calls the CommonApi service. Each subscribes a
 * ResponseObserver built with its own tag. The upload's raw JSON goes to a JsonListener through
 * stringJsonHandle. An area-list result reaches mPresenter.updateUi, together with the tag, only
 * when callBackInterceptor accepts the response and the data is a JSONArray. All four requests are
 * tied to the inherited mActivity.
 */
package com.lorleren.earnmi.http.presenterimpl;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorleren.earnmi.EarnApplication;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseFragment;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.base.BasePresenterImpl;
import com.lorleren.earnmi.http.HttpManager;
import com.lorleren.earnmi.http.ResponseObserver;
import com.lorleren.earnmi.http.RxUtil;
import com.lorleren.earnmi.http.api.CommonApi;
import com.lorleren.earnmi.interfaces.JsonListener;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class CommonPresenterImpl extends BasePresenterImpl {

    /**
     * Both constructors pass the host and presenter up to BasePresenterImpl, which supplies the
     * mActivity and mPresenter fields used below.
     */
    public CommonPresenterImpl(BaseActivity mActivity, BasePresenter presenter) {
        super(mActivity, presenter);
    }

    public CommonPresenterImpl(BaseFragment mFragment, BasePresenter presenter) {
        super(mFragment, presenter);
    }

    /**
     * A null path returns at once: no request is sent and the listener is never called. Otherwise
     * the file becomes a multipart form part named "image1", carrying the file's own name and the
     * content type multipart/form-data.
     */
    public void upload(final String filePath, final JsonListener jsonListener) {
        if (filePath == null) {
            return;
        }

        File file = new File(filePath);
        RequestBody body = RequestBody
                .create(MediaType.parse("multipart/form-data"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("image1", file.getName(), body)
                .build();
        // The parts are taken from the built MultipartBody, so uploadFiles receives a list of
        // parts rather than one body.
        List<MultipartBody.Part> partList = multipartBody.parts();
        // Unlike the other requests, this one applies RxUtil.rxSchedulerHelper and subscribes
        // directly, instead of going through HttpManager.submitRequest.
        HttpManager.getInstance()
                .getApiService(CommonApi.class)
                .uploadFiles(partList)
                .compose(RxUtil.rxSchedulerHelper(mActivity, true))
                .subscribe(new ResponseObserver<JsonObject>(500001) {
                    @Override
                    public void onSuccess(JsonObject jsonObject, int tag) {
                        // The whole response string goes to stringJsonHandle with no
                        // callBackInterceptor check here.
                        HttpManager.stringJsonHandle(mActivity, jsonObject.toString(), null, jsonListener);
                    }
                });
    }

    /**
     * Sends only the base map. The third submitRequest argument is false here, the slot where
     * TaskPresenterImpl passes its isShowLoading flag.
     */
    public void getAreaList() {
        Map map = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(CommonApi.class).getAreaList(map), mActivity, false, new ResponseObserver<JsonObject>(500000) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    // getResponseData may return any type. Anything other than a JSONArray is
                    // dropped silently, so updateUi is not called.
                    Object object = HttpManager.getResponseData(jsonObject.toString());
                    if (object instanceof JSONArray) {
                        mPresenter.updateUi((JSONArray) object, tag);
                    }
                }
            }
        });
    }

    /**
     * Same flow as getAreaList but against the getAreaList1 endpoint, with tag 500002.
     */
    public void getAreaList1() {
        Map map = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(CommonApi.class).getAreaList1(map), mActivity, false, new ResponseObserver<JsonObject>(500002) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    Object object = HttpManager.getResponseData(jsonObject.toString());
                    if (object instanceof JSONArray) {
                        mPresenter.updateUi((JSONArray) object, tag);
                    }
                }
            }
        });
    }

    /**
     * Needs EarnApplication.citySn. When it is null or empty, the method returns without a
     * request. The value is sent as the string "city_sn", whereas TaskPresenterImpl parses it to
     * an int.
     */
    public void getAreaList2() {
        if (TextUtils.isEmpty(EarnApplication.citySn)) {
            return;
        }
        Map map = HttpManager.getMap();
        map.put("city_sn", EarnApplication.citySn);
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(CommonApi.class).getAreaList2(map), mActivity, false, new ResponseObserver<JsonObject>(500003) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    Object object = HttpManager.getResponseData(jsonObject.toString());
                    if (object instanceof JSONArray) {
                        mPresenter.updateUi((JSONArray) object, tag);
                    }
                }
            }
        });
    }
}
