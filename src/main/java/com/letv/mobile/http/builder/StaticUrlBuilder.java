/*
 * Works like DynamicUrlBuilder but takes its domain from HttpGlobalConfig's static domain; the
 * two-argument form defaults to GET.
 */
package com.letv.mobile.http.builder;

import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class StaticUrlBuilder extends HttpUrlBuilder {

    public StaticUrlBuilder(String baseUrl, LetvBaseParameter params) {
        super(HttpGlobalConfig.getStaticDomain(), baseUrl, params);
    }

    public StaticUrlBuilder(String baseUrl, LetvBaseParameter params, int type) {
        super(HttpGlobalConfig.getStaticDomain(), baseUrl, params, type);
    }

}
