/*
 * Retrofit service for area lookups and file upload. Each call returns an Observable whose JSON
 * body Gson turns into a JsonObject, and QueryMap entries become URL query parameters.
 */
package com.lorleren.earnmi.http.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface CommonApi {

    @GET("area_list")//获取所有区域数据
    Observable<JsonObject> getAreaList(@QueryMap Map<String, String> map);

    /**
     * Each element of the list is sent as its own part of the multipart request, as
     * HttpManager.submitOneFileRequest builds it.
     */
    @Multipart
    @POST("qiniuupload")//上传图片  多图片
    Observable<JsonObject> uploadFiles(@Part List<MultipartBody.Part> parts);

    @GET("area_list_one")//获取地址列表 根据级别
    Observable<JsonObject> getAreaList1(@QueryMap Map<String, String> map);

    @GET("area_list_three_one")//获取区域数据
    Observable<JsonObject> getAreaList2(@QueryMap Map<String, String> map);
}
