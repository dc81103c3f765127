/*
 * Retrofit service for the current user's data. The read calls are GETs with query parameters,
 * while changePhone and updateResume POST their map as form fields, which is why they carry
 * FormUrlEncoded with FieldMap. The Gson converter parses each reply into a JsonObject.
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

public interface UserApi {
    @FormUrlEncoded
    @POST("user/edit_username")//修改手机号接口
    Observable<JsonObject> changePhone(@FieldMap Map<String, String> map);

    @GET("user/collect")//收藏列表接口
    Observable<JsonObject> getCollectList(@QueryMap Map<String, String> map);

    @GET("user/resume_info")//获取简历信息接口
    Observable<JsonObject> getResumeInfo(@QueryMap Map<String, String> map);

    @GET("user/sign_lists")//报名记录列表接口
    Observable<JsonObject> getSignList(@QueryMap Map<String, String> map);

    @GET("user/user_info")//用户信息接口
    Observable<JsonObject> getUserInfo(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/resume")//创建或修改简历接口
    Observable<JsonObject> updateResume(@FieldMap Map<String, String> map);

}
