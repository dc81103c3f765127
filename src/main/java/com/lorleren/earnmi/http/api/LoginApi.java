/*
 * Retrofit service for login-related calls. The three GET methods send their map as URL query
 * parameters, and the two FormUrlEncoded POST methods send it as form fields. The paths have no
 * leading slash, so they are appended after the base URL's path.
 */
package com.lorleren.earnmi.http.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginApi {
    @GET("logout")//退出登录接口
    Observable<JsonObject> logout(@QueryMap Map<String, String> map);

    @GET("sendCode")//获取验证码接口
    Observable<JsonObject> sendCode(@QueryMap Map<String, String> map);

    @GET("user/logout")//用户注销接口
    Observable<JsonObject> zxlogout(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login")//登录接口
    Observable<JsonObject> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login/one_login")//一键登录接口
    Observable<JsonObject> oneLogin(@FieldMap Map<String, String> map);
}
