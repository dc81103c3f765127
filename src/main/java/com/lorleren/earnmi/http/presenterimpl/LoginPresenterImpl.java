/*
 * Sends the login-flow requests to LoginApi, always with true in submitRequest's loading slot.
 * oneLogin, sendCode, logout and zxlogout pass the raw response string to the caller's
 * JsonListener through stringJsonHandle. login instead sends the response data to
 * mPresenter.updateUi, and only after callBackInterceptor accepts the response. Every request
 * starts from the shared map returned by HttpManager.getMap().
 */
package com.lorleren.earnmi.http.presenterimpl;

import com.google.gson.JsonObject;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseFragment;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.base.BasePresenterImpl;
import com.lorleren.earnmi.http.HttpManager;
import com.lorleren.earnmi.http.ResponseObserver;
import com.lorleren.earnmi.http.api.LoginApi;
import com.lorleren.earnmi.interfaces.JsonListener;

import java.util.Map;

public class LoginPresenterImpl extends BasePresenterImpl {

    public LoginPresenterImpl(BaseActivity mActivity, BasePresenter presenter) {
        super(mActivity, presenter);
    }

    public LoginPresenterImpl(BaseFragment mFragment, BasePresenter presenter) {
        super(mFragment, presenter);
    }

    /**
     * Sends the caller's token as "mobile_token", together with a fixed "um_appkey" value, under
     * tag 100000.
     */
    public void oneLogin(String token, JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        map.put("mobile_token", token);//token
        map.put("um_appkey", "YOUR_UM_APPKEY");//um_appkey
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(LoginApi.class).oneLogin(map), mActivity, true, new ResponseObserver<JsonObject>(100000) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                HttpManager.stringJsonHandle(mActivity, jsonObject.toString(), null, jsonListener);
            }
        });
    }

    /**
     * Sends the phone as "username" and the code as "verify_code". Whatever getResponseData
     * returns goes to updateUi without a type check, unlike the list calls in the other
     * presenters.
     */
    public void login(String phone, String code) {
        Map map = HttpManager.getMap();
        map.put("username", phone);
        map.put("verify_code", code);
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(LoginApi.class).login(map), mActivity, true, new ResponseObserver<JsonObject>(100001) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    mPresenter.updateUi(HttpManager.getResponseData(jsonObject.toString()), tag);
                }
            }
        });
    }

    /**
     * Adds only "username" to the base map. The listener receives the response whether or not it
     * reports success.
     */
    public void sendCode(String phone,JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        map.put("username", phone);
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(LoginApi.class).sendCode(map), mActivity, true, new ResponseObserver<JsonObject>(100002) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                HttpManager.stringJsonHandle(mActivity,jsonObject.toString(),null,jsonListener);
            }
        });
    }

    /**
     * Sends only the base map, under tag 100003.
     */
    public void logout(JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(LoginApi.class).logout(map), mActivity, true, new ResponseObserver<JsonObject>(100003) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                HttpManager.stringJsonHandle(mActivity,jsonObject.toString(), null, jsonListener);
            }
        });
    }

    /**
     * Mirrors logout against the zxlogout endpoint and uses the same tag, 100003.
     */
    public void zxlogout(JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(LoginApi.class).zxlogout(map), mActivity, true, new ResponseObserver<JsonObject>(100003) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                HttpManager.stringJsonHandle(mActivity,jsonObject.toString(), null, jsonListener);
            }
        });
    }

}
