/*
 * Implements a hostname check for TLS connections whose verify method returns false for every
 * hostname and session.
 */
package com.lorleren.earnmi.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SafeHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return false;
    }
}
