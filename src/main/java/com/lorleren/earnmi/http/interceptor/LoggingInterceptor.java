/*
 * Logs every HTTP call that passes through OkHttp. Before the request goes on, it logs the URL,
 * the connection and the request headers. After the response arrives, it logs the response headers
 * and the elapsed time. In debug builds it also logs the request body, the top activity, the URL
 * joined to the body, and up to 1 MiB of the response body. The response is returned to the chain
 * unchanged.
 */
package com.lorleren.earnmi.http.interceptor;

import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.utils.ActivityManagerUtil;
import com.lorleren.earnmi.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // t1 is taken before any logging, so the reported time also covers the header and body
        // logging, not just the network call.
        long t1 = System.nanoTime();
        LogUtils.w(String.format("响应请求URL------>%s on %s %n请求头------>%s",
                request.url(), chain.connection(), request.headers()));
        // Runs before proceed so the request body is logged even if the call then fails with an
        // IOException. Bodies, sent or received, are logged only in debug builds; headers and
        // timing are logged always.
        if (Constants.APP_BUILD_MODE_DEBUG) {
            bodyToString(request);
        }
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        //响应数据
        ResponseBody responseBody = response.peekBody(1024 * 1024);
        if (Constants.APP_BUILD_MODE_DEBUG) {
            LogUtils.w(String.format("响应URL------->: %s %n响应数据------>%s", response.request().url(), responseBody.string()));
        }
        // The nanosecond difference is divided by 1e6 to give milliseconds. For example,
        // 12,345,678 ns is printed as "12.3ms".
        LogUtils.w(String.format("响应请求用时-------->%.1fms%n%s", (t2 - t1) / 1e6d, response.headers()));

        return response;
    }

    /**
     * Writes the request body out twice, because readString drains a Buffer and two log lines each
     * need the text. Any exception is swallowed, so a failure here never stops the call from going
     * on.
     */
    private void bodyToString(final Request request) {
        try {
            Request build = request.newBuilder().build();
            RequestBody copy = build.body();
            if (copy == null) {
                return;
            }
            Buffer buffer = new Buffer();
            Buffer urlBuffer = new Buffer();
            copy.writeTo(buffer);
            copy.writeTo(urlBuffer);
            Charset charset = getCharset(copy.contentType());
            String string = buffer.readString(charset);
            LogUtils.w("请求参数:" + string);

            LogUtils.w("当前类:" + ActivityManagerUtil.getInstance().getTopActivity());
            // The full link is the URL, then "?", then the body text. For a body of "a=1&b=2", the
            // URL is logged with "?a=1&b=2" appended.
            LogUtils.w("完整请求链接:" + request.url() + "?" + urlBuffer.readString(charset));
        } catch (Exception e) {
        }
    }

    /**
     * Returns the charset named in the Content-Type, or UTF-8 when there is no media type or it
     * names no charset. The result is never null.
     */
    private Charset getCharset(MediaType mediaType) {
        Charset charset = null;
        if (mediaType != null) {
            charset = mediaType.charset(Charset.forName("UTF-8"));
        } else {
            charset = Charset.forName("UTF-8");
        }
        if (charset == null) {
            charset = Charset.forName("UTF-8");
        }
        return charset;
    }

}
