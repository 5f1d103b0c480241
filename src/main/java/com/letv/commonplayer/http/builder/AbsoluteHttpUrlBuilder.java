/*
 * URL builder that treats the given domain as a complete address and appends the encoded
 * parameters to it.
 */
package com.letv.commonplayer.http.builder;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 具备自定义域名的URLBuilder
 */
public class AbsoluteHttpUrlBuilder extends HttpUrlBuilder {

    public AbsoluteHttpUrlBuilder(String absoluteDomain, String baseUrl,
                                  LetvBaseParameter params,int type) {
        super(absoluteDomain, baseUrl, params, type);
    }

    @Override
    public StringBuilder buildParameter() {
        return super.buildParameter();
    }

    @Override
    public String buildUrl() {
        final StringBuilder buildParameter = buildParameter();
        final String buildParameterStr = buildParameter.toString();
        final StringBuilder urlBuilder = new StringBuilder(String.valueOf(domain));
        return urlBuilder.append("&").append(buildParameterStr).toString();
    }

}
