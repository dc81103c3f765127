/*
 * Retrofit service with two user endpoints: getIMUserSig sends its map as query parameters, and jb
 * form-encodes its map into a POST body.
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

public interface IMApi {

    @GET("user/getUserSig")//获取im的登录签名
    Observable<JsonObject> getIMUserSig(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/report")//举报用户
    Observable<JsonObject> jb(@FieldMap Map<String, String> map);

}
