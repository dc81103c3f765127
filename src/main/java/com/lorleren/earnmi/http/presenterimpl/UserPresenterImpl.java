/*
 * Builds parameter maps for account and profile requests, sends each through
 * HttpManager.submitRequest with a ResponseObserver, and routes the reply one of two ways.
 * changePhone and sendCode hand the raw response text to HttpManager.stringJsonHandle together
 * with the caller's JsonListener. The other calls first pass the reply through
 * HttpManager.callBackInterceptor and then push a result to mPresenter.updateUi. Most requests use
 * mActivity as their owner, but getUserInfo and getSignList use mFragment, so those two expect the
 * fragment constructor to have been used.
 */
package com.lorleren.earnmi.http.presenterimpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseFragment;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.base.BasePresenterImpl;
import com.lorleren.earnmi.bean.ListBean;
import com.lorleren.earnmi.bean.ResumeInfoBean;
import com.lorleren.earnmi.bean.UserInfoBean;
import com.lorleren.earnmi.http.HttpManager;
import com.lorleren.earnmi.http.ResponseObserver;
import com.lorleren.earnmi.http.api.LoginApi;
import com.lorleren.earnmi.http.api.UserApi;
import com.lorleren.earnmi.interfaces.JsonListener;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPresenterImpl extends BasePresenterImpl {
    public UserPresenterImpl(BaseActivity activity, BasePresenter presenterView) {
        super(activity, presenterView);
    }

    public UserPresenterImpl(BaseFragment fragment, BasePresenter presenterView) {
        super(fragment, presenterView);
    }

    /***
     * 更换手机号码
     * @param phone
     * @param verify_code
     * @param jsonListener
     */
    public void changePhone(String phone, String verify_code, final JsonListener jsonListener) {
        // The new number goes under the "username" key alongside the verification code. The reply
        // is not parsed here; it is handed whole to stringJsonHandle, which reports to
        // jsonListener.
        Map params = HttpManager.getMap();
        params.put("username", phone);
        params.put("verify_code", verify_code);
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(UserApi.class).changePhone(params), mActivity, true, new ResponseObserver<JsonObject>(300000) {
            @Override
            public void onSuccess(JsonObject jsonObject, int id) {
                HttpManager.stringJsonHandle(mActivity, jsonObject.toString(), null, jsonListener);

            }
        });
    }


    /***
     * 发送验证码
     * @param phone
     * @param jsonListener
     */
    public void sendCode(String phone, final JsonListener jsonListener) {
        // Only the phone number is sent, under "username". It goes to LoginApi rather than
        // UserApi, and the listener receives the outcome through stringJsonHandle.
        Map params = HttpManager.getMap();
        params.put("username", phone);
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(LoginApi.class).sendCode(params), mActivity, true, new ResponseObserver<JsonObject>(100002) {
            @Override
            public void onSuccess(JsonObject jsonObject, int id) {
                HttpManager.stringJsonHandle(mActivity, jsonObject.toString(), null, jsonListener);

            }
        });
    }

    /**
     * Sends the edited resume. name, sex, age, the three region codes, profession_id and work are
     * always included, while the other fields are added only when set.
     */
    public void updateResume(String headImg, String name, int sex, int age, String province_sn, String city_sn, String area_sn, int profession_id, String wx, String qq, int education, String school, String major, String enrol, String work) {
        Map params = HttpManager.getMap();
        // Empty or null strings are left out of the map rather than sent blank; for example,
        // headImg "" sends no head_img key.
        if (!TextUtils.isEmpty(headImg)) {
            params.put("head_img", headImg);
        }
        params.put("name", name);
        params.put("sex", sex);
        params.put("age", age);
        params.put("province_sn", province_sn);
        params.put("city_sn", city_sn);
        params.put("area_sn", area_sn);
        params.put("profession_id", profession_id);

        if (!TextUtils.isEmpty(wx)) {
            params.put("wx", wx);
        }
        if (!TextUtils.isEmpty(qq)) {
            params.put("qq", qq);
        }
        // -1 marks an unselected education level: education = -1 omits the key, while any other
        // value, including 0, is sent.
        if (-1 != education) {
            params.put("education", education);
        }
        if (!TextUtils.isEmpty(school)) {
            params.put("school", school);
        }
        if (!TextUtils.isEmpty(major)) {
            params.put("major", major);
        }
        if (!TextUtils.isEmpty(enrol)) {
            params.put("enrol", enrol);
        }
        // work is put even when null or empty, unlike the optional text fields above.
        params.put("work", work);

        HttpManager.submitRequest(HttpManager.getInstance().getApiService(UserApi.class).updateResume(params), mActivity, true,
                new ResponseObserver<JsonObject>(300001) {
                    @Override
                    public void onSuccess(JsonObject jsonObject, int id) {
                        // Only a reply accepted by callBackInterceptor reaches the view, and the
                        // view gets the raw JsonObject with the observer id rather than a parsed
                        // bean.
                        if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                            mPresenter.updateUi(jsonObject, id);
                        }
                    }
                });
    }

    public void getResumeInfo() {
        // Sends only the base map from HttpManager.getMap(), with no extra parameters.
        Map params = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(UserApi.class).getResumeInfo(params), mActivity, true,
                new ResponseObserver<JsonObject>(300002) {
                    @Override
                    public void onSuccess(JsonObject jsonObject, int id) {
                        if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                            // The data part of the reply is extracted. Only an org.json JSONObject
                            // is parsed with fastjson into ResumeInfoBean, so any other shape
                            // produces no UI update.
                            Object object = HttpManager.getResponseData(jsonObject.toString());
                            if (object instanceof JSONObject) {
                                ResumeInfoBean resumeInfoBean = JSON.parseObject(object.toString(), ResumeInfoBean.class);
                                mPresenter.updateUi(resumeInfoBean, id);
                            }
                        }
                    }
                });
    }

    public void getUserInfo() {
        Map params = HttpManager.getMap();
        // Uses mFragment as the request owner, unlike the activity-based calls in this class.
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(UserApi.class).getUserInfo(params), mFragment, true,
                new ResponseObserver<JsonObject>(300003) {
                    @Override
                    public void onSuccess(JsonObject jsonObject, int id) {
                        if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                            Object object = HttpManager.getResponseData(jsonObject.toString());
                            if (object instanceof JSONObject) {
                                UserInfoBean userInfoBean = JSON.parseObject(object.toString(), UserInfoBean.class);
                                mPresenter.updateUi(userInfoBean, id);
                            }
                        }
                    }
                });
    }

    public void getCollectList() {
        Map params = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(UserApi.class).getCollectList(params), mActivity, true,
                new ResponseObserver<JsonObject>(300004) {
                    @Override
                    public void onSuccess(JsonObject jsonObject, int id) {
                        if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                            Object object = HttpManager.getResponseData(jsonObject.toString());
                            // A JSONArray payload is wrapped in a ListBean together with the full
                            // response text. An object payload or missing data leaves the view
                            // untouched.
                            if (object instanceof JSONArray) {
                                ListBean listBean = new ListBean((JSONArray) object,jsonObject.toString());
                                mPresenter.updateUi(listBean, id);
                            }

                        }
                    }
                });
    }
    /**
     * time, type and status are sent exactly as given, with no check on any value.
     */
    public void getSignList(int time,int type,int status){
        Map params = HttpManager.getMap();
        params.put("time",time);
        params.put("type",type);
        params.put("status",status);
        // Shares the list handling of getCollectList, delivering a ListBean to updateUi on
        // success.
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(UserApi.class).getSignList(params), mFragment, true,
                new ResponseObserver<JsonObject>(300004) {
                    @Override
                    public void onSuccess(JsonObject jsonObject, int id) {
                        if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                            Object object = HttpManager.getResponseData(jsonObject.toString());
                            if (object instanceof JSONArray) {
                                ListBean listBean = new ListBean((JSONArray) object,jsonObject.toString());
                                mPresenter.updateUi(listBean, id);
                            }

                        }
                    }
                });
    }
}
