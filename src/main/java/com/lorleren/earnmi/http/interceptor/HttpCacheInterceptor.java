package com.lorleren.earnmi.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor; the client keeps no cache, so the response passes through unchanged.
 */
public class HttpCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes on as it came and the response comes back unchanged.
        return chain.proceed(chain.request());
    }
}
