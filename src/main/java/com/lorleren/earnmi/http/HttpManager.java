/*
 * Builds one shared OkHttp client and Retrofit instance on the first getInstance call, then hands
 * out Retrofit service proxies and helpers that subscribe Rx requests to ResponseObserver
 * callbacks. getInstance creates the client first and the Retrofit instance second, so
 * getApiService and getRetrofitBuilder depend on it having run. The static parsing helpers read
 * the server's JSON envelope: an integer "code" where 200 means success, a "msg" text shown as a
 * toast otherwise, and a "data" payload that may be an object or an array.
 */
package com.lorleren.earnmi.http;

import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lorleren.earnmi.EarnApplication;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseFragment;
import com.lorleren.earnmi.http.api.CommonApi;
import com.lorleren.earnmi.http.interceptor.HttpCacheInterceptor;
import com.lorleren.earnmi.http.interceptor.HttpHeaderInterceptor;
import com.lorleren.earnmi.http.interceptor.LoggingInterceptor;
import com.lorleren.earnmi.http.interceptor.ReceivedCookiesInterceptor;
import com.lorleren.earnmi.interfaces.JsonListener;
import com.lorleren.earnmi.utils.ToastUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {
    /**
     * These three statics are set lazily in getInstance and then shared by every caller; nothing
     * here resets them.
     */
    private static HttpManager instance;
    private static OkHttpClient okHttpClient;
    private static Retrofit mRetrofit;

    //多线程单例获取全局对象，确保调用过程中对象唯一
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        // The client must exist before the Retrofit block runs, because getRetrofitBuilder reads
        // okHttpClient when it configures the builder.
        if (null == okHttpClient) {
            synchronized (HttpManager.class) {
                if (null == okHttpClient) {
                    okHttpClient = getClient();
                }
            }
        }
        if (mRetrofit == null) {
            synchronized (HttpManager.class) {
                if (mRetrofit == null) {
                    mRetrofit = getRetrofitBuilder().build();
                }
            }
        }
        return instance;
    }

    //初始化一个OkHttpClient
    private static OkHttpClient getClient() {
        // Both timeouts are 60 * 1000 ms, which is 60 seconds. OkHttp runs application
        // interceptors in the order they are added, so requests pass the cookie, header and
        // logging interceptors in that order. The cache interceptor is a network interceptor and
        // only sees calls that actually reach the network.
        return new OkHttpClient.Builder()
                //设置读取超时 读取时间耗时
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                //设置连接超时//连接时间耗时
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                //网络拦截器
                .addNetworkInterceptor(new HttpCacheInterceptor())
                //添加Cookies
                .addInterceptor(new ReceivedCookiesInterceptor())
                //请求头拦截器
                .addInterceptor(new HttpHeaderInterceptor())
                //日志拦截器
                .addInterceptor(new LoggingInterceptor())
                .build();
    }

    /**
     * Returns an unbuilt builder so callers can adjust it. It captures okHttpClient as it is at
     * call time, so getInstance should have run first.
     */
    public static Retrofit.Builder getRetrofitBuilder() {
        // serializeNulls makes Gson write null fields as JSON null instead of dropping them.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();
        // Retrofit asks converter factories in the order they are added, and Gson accepts any
        // type, so Scalars goes first to take String and primitive bodies.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                // 使用Gson
                .addConverterFactory(GsonConverterFactory.create(gson))
                // 使用RxJava2
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getBaseUrl());
    }

    //获取对应的Service
    public <T> T getApiService(Class<T> service) {
        // Each call makes a new proxy of the interface, and its relative paths resolve against
        // getBaseUrl.
        return mRetrofit.create(service);
    }

    //公共参数集合（当前为空）
    public static Map getMap() {
        // Each call returns a fresh empty mutable map, so parameters added for one request never
        // leak into another.
        Map map = new HashMap<>();
        return map;
    }

    /**
     * 提交网络请求，并添加ResponseObserver观察者，用于回调callback
     * 带子类线程调度器
     *
     * @param observable       订阅的Observable
     * @param responseObserver 订阅者{@link ResponseObserver}
     */
    public static void submitRequest(Observable observable, BaseActivity baseActivity, boolean isDialog,
                                     ResponseObserver responseObserver) {
        // The subscription happens at once, so the request starts before this returns. The RxUtil
        // transformer, given the host and the isDialog flag, is applied before responseObserver
        // sees any event.
        observable.compose(RxUtil.rxSchedulerHelper(baseActivity, isDialog)).subscribe(responseObserver);
    }

    public static void submitRequest(Observable observable, BaseFragment fragment, boolean isDialog,
                                     ResponseObserver responseObserver) {
        observable.compose(RxUtil.rxSchedulerHelper(fragment, isDialog)).subscribe(responseObserver);
    }

    public static void submitOneFileRequest(String filePath, Observable observable, BaseActivity baseActivity, boolean isDialog, int tag) {
        File file = new File(filePath);
        // The whole file becomes the body of one form part named "uploadFiles", with the file's
        // own name as its filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 构建单个文件的multipart请求体
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("uploadFiles", file.getName(), requestBody)
                .build();
        // The multipart body is built only to produce this one-element list, which matches the
        // @Part List parameter of CommonApi.uploadFiles.
        List<MultipartBody.Part> multipart = multipartBody.parts();
        // The parts go up through CommonApi's upload. The fixed observer toasts the response text
        // with the tag appended; the tag given here reaches onSuccess unchanged.
        getInstance().getApiService(CommonApi.class).uploadFiles(multipart).compose(RxUtil.rxSchedulerHelper(baseActivity, isDialog))
                .subscribe(new ResponseObserver<JsonObject>(tag) {
                    @Override
                    public void onSuccess(JsonObject iResponse, int tag) {
                        ToastUtil.show(iResponse.toString() + tag);
                    }
                });
    }

    //检查返回code，非200时提示msg并返回false
    public static boolean callBackInterceptor(String response) {
        // optInt yields 0 when "code" is missing or not numeric, so such replies count as
        // failures. For example, {"code":401,"msg":""} toasts "请求异常" and returns false, while
        // {"code":200} returns true. Text that is not JSON falls into the catch and returns false
        // with no toast.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            if (code != 200) {
                String msg = jsonObject.optString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                } else {
                    ToastUtil.show("请求异常");
                }
                return false;
            } else {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    //格式化data数据
    public static Object getResponseData(String s) {
        // The return type varies. A 200 reply gives its "data" object if it is one, otherwise the
        // "data" array, which is null when data is absent or a scalar. A non-200 reply gives an
        // empty JSONArray, and unparsable text gives null, so callers must check the runtime type.
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            //code 正常就解析
            if (code == 200) {
                //获取对应的实体类数据
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    return data;
                } else {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    return jsonArray;
                }
            } else {
                return new JSONArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getResponseDataArray(String s) {
        // Like getResponseData but only looks for an array: a 200 reply whose "data" is an object
        // or absent yields null.
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            //code 正常就解析
            if (code == 200) {
                //获取对应的实体类数据
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                return jsonArray;
            } else {
                return new JSONArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //处理字符串响应，成功时回调listener
    public static void stringJsonHandle(BaseActivity activity, String response, String text, final JsonListener listener) {
        // On code 200 the listener gets the whole parsed envelope. Without a listener, a non-null
        // text is toasted and the activity is finished; with null text nothing happens. Any other
        // code toasts "msg", which optString gives as an empty string when it is absent.
        // Exceptions thrown inside the listener land in the same catch and are only printed.
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            if (code == 200) {
                if (listener != null) {
                    listener.onHttpSuccess(jsonObject);
                } else {
                    if (text != null) {
                        ToastUtil.show(text);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            } else {
                String msg = jsonObject.optString("msg");
                ToastUtil.show(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isWifiProxy() {
        // From API 14 the proxy comes from the http.proxyHost and http.proxyPort system
        // properties, and a missing port counts as -1. Older versions ask android.net.Proxy with
        // the application instance. The result is true only when a host is set and the port is not
        // -1, so a host with no port gives false.
        final boolean IS_ICE_CREAM_SANDWICH = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;

        if (IS_ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(EarnApplication.getInstance());
            proxyPort = Proxy.getPort(EarnApplication.getInstance());
        }
        return (TextUtils.isEmpty(proxyAddress) || (proxyPort == -1)) ? false : true;
    }

    /**
     * Every service path is resolved relative to this URL, which ends with "/" so that paths are
     * appended after it; the system property "earnmi.baseUrl" overrides the default.
     */
    public static String getBaseUrl() {
        return System.getProperty("earnmi.baseUrl", "https://api.service.example/wxapis/");
    }
}
