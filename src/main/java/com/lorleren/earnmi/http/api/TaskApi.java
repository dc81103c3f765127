/*
 * Retrofit service for position endpoints. Every method is a GET whose map becomes URL query
 * parameters, and each JSON reply arrives as a JsonObject. Each path has no leading slash, so it
 * resolves under the base URL's path; for example, "positions/lists" is appended after "/wxapis/".
 */
package com.lorleren.earnmi.http.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TaskApi {
    @GET("positions/class_list")//分类列表接口
    Observable<JsonObject> classifyList(@QueryMap Map<String, String> map);

    @GET("positions/collect")//职位收藏/取消收藏
    Observable<JsonObject> collectTask(@QueryMap Map<String, String> map);

    @GET("positions/keyword_del")//删除热搜词
    Observable<JsonObject> delSearchList(@QueryMap Map<String, String> map);

    @GET("positions/sign_up")//报名职位接口
    Observable<JsonObject> enrollTask(@QueryMap Map<String, String> map);

    @GET("positions/keyword_list")//热搜词列表
    Observable<JsonObject> getSearchList(@QueryMap Map<String, String> map);

    @GET("positions/info")//职位详情接口
    Observable<JsonObject> getTaskDetails(@QueryMap Map<String, String> map);


    @GET("positions/lists")//职位列表接口
    Observable<JsonObject> getTaskList(@QueryMap Map<String, String> map);

    @GET("positions/recommend")//推荐职位列表
    Observable<JsonObject> recommendTaskList(@QueryMap Map<String, String> map);

}
