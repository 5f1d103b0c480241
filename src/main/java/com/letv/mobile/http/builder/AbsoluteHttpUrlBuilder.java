/*
 * Builds a URL by joining the domain and the encoded parameters with "&", ignoring both baseUrl
 * and the request type.
 */
package com.letv.mobile.http.builder;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public class AbsoluteHttpUrlBuilder extends HttpUrlBuilder {

    public AbsoluteHttpUrlBuilder(String domain, String baseUrl,
            LetvBaseParameter params, int type) {
        super(domain, baseUrl, params, type);
    }

    @Override
    public StringBuilder buildParameter() {
        return super.buildParameter();
    }

    @Override
    public String buildUrl() {
        String params = buildParameter().toString();
        return domain + "&" + params;
    }
}
