/*
 * Builds a request URL whose base address already carries a query string by joining it to the
 * encoded parameters with "&"; the scheme passed to the constructor has no role in buildUrl.
 */
package com.letv.android.letvlive.update.g3download.http;

import com.letv.mobile.http.builder.HttpUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 构建http请求地址(绝对路径)
 */
public class AbsoluteHttpUrlBuilder extends HttpUrlBuilder {
    public AbsoluteHttpUrlBuilder(String httpSchme, String baseUrl,
            LetvBaseParameter parameter, int methodType) {
        super(httpSchme, baseUrl, parameter, methodType);
    }

    @Override
    public StringBuilder buildParameter() {
        return super.buildParameter();
    }

    @Override
    public String buildUrl() {
        String param = buildParameter().toString();
        return baseUrl + "&" + param;
    }
}
