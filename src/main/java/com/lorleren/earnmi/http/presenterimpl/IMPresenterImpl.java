/*
 * Sends IM requests through IMApi. Both methods start from HttpManager.getMap(), submit with false
 * in the loading slot, and pass the raw response string to the caller's JsonListener through
 * stringJsonHandle. Neither checks callBackInterceptor here, and neither calls mPresenter.
 */
package com.lorleren.earnmi.http.presenterimpl;

import com.google.gson.JsonObject;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseFragment;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.base.BasePresenterImpl;
import com.lorleren.earnmi.http.HttpManager;
import com.lorleren.earnmi.http.ResponseObserver;
import com.lorleren.earnmi.http.api.IMApi;
import com.lorleren.earnmi.interfaces.JsonListener;

import java.util.Map;

public class IMPresenterImpl extends BasePresenterImpl {

    public IMPresenterImpl(BaseActivity mActivity, BasePresenter presenter) {
        super(mActivity, presenter);
    }

    public IMPresenterImpl(BaseFragment mFragment, BasePresenter presenter) {
        super(mFragment, presenter);
    }

    /**
     * Sends only the base map, with tag 600000. The listener receives the whole JSON text of the
     * response.
     */
    public void getIMUserSig(JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(IMApi.class).getIMUserSig(map), mActivity, false, new ResponseObserver<JsonObject>(600000) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                HttpManager.stringJsonHandle(mActivity, jsonObject.toString(), null, jsonListener);
            }
        });
    }

    public void jb(String userId, JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        // The "content" key always carries the fixed text "content", whatever the arguments are.
        map.put("content", "content");
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(IMApi.class).jb(map), mActivity, false, new ResponseObserver<JsonObject>(600001) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                HttpManager.stringJsonHandle(mActivity, jsonObject.toString(), null, jsonListener);
            }
        });
    }

}
