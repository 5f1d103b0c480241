/*
 * Checks HTTPS host names by passing every call to the platform's default hostname verifier, so it
 * adds no rules of its own.
 */
package com.letv.mobile.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class MyHostnameVerifier implements HostnameVerifier {
    /**
     * https请求的主机名校验，使用系统默认的校验
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
