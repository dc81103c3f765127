/*
 * Looks at each response after it comes back and saves two kinds of header values through
 * DataStoreUtils. All Set-Cookie values are stored as a set under "cookie", and non-empty
 * Authorization values under "Authorization". The response itself is passed on untouched.
 */
package com.lorleren.earnmi.http.interceptor;

import com.lorleren.earnmi.utils.DataStoreUtils;
import com.lorleren.earnmi.utils.LogUtils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        // A response without any Set-Cookie header skips put, so the stored cookie value is left
        // as it was.
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            // The HashSet drops duplicate header values and keeps no order.
            HashSet<String> cookies = new HashSet<>();

            for (String header : originalResponse.headers("Set-Cookie")) {
                cookies.add(header);
            }
            DataStoreUtils.put("cookie", cookies);
        }
        if (!originalResponse.headers("Authorization").isEmpty()) {
            HashSet<String> tokens = new HashSet<>();
            for (String header : originalResponse.headers("Authorization")) {
                if (!header.isEmpty()) {
                    tokens.add(header);
                    LogUtils.e("保存token");
                }
            }
            // If every Authorization value is empty, nothing is stored, so blank headers never
            // replace the saved token set.
            if (tokens.size() > 0) {
                DataStoreUtils.put("Authorization", tokens);
            }
        }
        return originalResponse;
    }

}
