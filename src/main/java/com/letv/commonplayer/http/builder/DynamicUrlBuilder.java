/*
 * HttpUrlBuilder whose domain comes from HttpGlobalConfig.getDynamicDomain() unless the
 * four-argument constructor passes one; the two-argument form leaves the request type at the GET
 * default 8194, and all URL assembly is inherited.
 */
package com.letv.commonplayer.http.builder;

import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 动态接口的URLBuilder
 */
public class DynamicUrlBuilder extends HttpUrlBuilder {

    public DynamicUrlBuilder(String baseUrl, LetvBaseParameter params) {
        super(HttpGlobalConfig.getDynamicDomain(), baseUrl, params);
    }

    public DynamicUrlBuilder(String baseUrl, LetvBaseParameter params, int type) {
        super(HttpGlobalConfig.getDynamicDomain(), baseUrl, params, type);
    }

    public DynamicUrlBuilder(String domain, String baseUrl, LetvBaseParameter params, int type) {
        super(domain, baseUrl, params, type);
    }
}
