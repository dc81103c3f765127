/*
 * Rebuilds each outgoing request with the session values kept in DataStoreUtils: the stored
 * Set-Cookie strings become one Cookie header, and every stored Authorization value is added as a
 * header. The request then continues down the chain, and the response is returned untouched.
 */
package com.lorleren.earnmi.http.interceptor;

import com.lorleren.earnmi.utils.DataStoreUtils;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends back what ReceivedCookiesInterceptor stored: the cookies as one Cookie header (name=value
 * parts only) and each Authorization value.
 */
public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null default means nothing was stored; an empty set, which clearing the user leaves,
        // also sends no Cookie header.
        Set<String> cookies = DataStoreUtils.getStringSet("cookie", null);
        if (cookies != null && !cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (String setCookie : cookies) {
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                // "id=1; Path=/; HttpOnly" is sent as "id=1".
                cookie.append(setCookie.split(";")[0].trim());
            }
            builder.header("Cookie", cookie.toString());
        }
        Set<String> tokens = DataStoreUtils.getStringSet("Authorization", null);
        if (tokens != null) {
            for (String token : tokens) {
                // addHeader rather than header, so two stored tokens give two Authorization lines.
                builder.addHeader("Authorization", token);
            }
        }
        return chain.proceed(builder.build());
    }
}
