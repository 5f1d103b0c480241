/*
 * A HttpUrlBuilder whose domain is HttpGlobalConfig's dynamic domain, read once at construction.
 * The two-argument form also sets the type to GET (8194) through the parent constructor.
 */
package com.letv.mobile.http.builder;

import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class DynamicUrlBuilder extends HttpUrlBuilder {

    public DynamicUrlBuilder(String baseUrl, LetvBaseParameter params) {
        super(HttpGlobalConfig.getDynamicDomain(), baseUrl, params);
    }

    public DynamicUrlBuilder(String baseUrl, LetvBaseParameter params, int type) {
        super(HttpGlobalConfig.getDynamicDomain(), baseUrl, params, type);
    }

    /**
     * Lets a caller use any other domain in place of the dynamic domain.
     */
    public DynamicUrlBuilder(String domain, String baseUrl,
            LetvBaseParameter params, int type) {
        super(domain, baseUrl, params, type);
    }

}
