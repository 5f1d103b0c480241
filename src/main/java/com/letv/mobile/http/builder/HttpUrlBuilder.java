/*
 * Turns a domain, a path and a parameter map into a URL. buildParameter writes each entry as
 * key=value, with the value URL-encoded in UTF-8, and joins the entries with "&". buildUrl then
 * adds that string as the query only when the type is GET; for any other type the URL holds just
 * the domain and the path. Constructors that take no type default to GET.
 */
package com.letv.mobile.http.builder;

import android.net.Uri;
import android.text.TextUtils;

import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.parameter.LetvBaseParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public abstract class HttpUrlBuilder extends LetvHttpBaseUrlBuilder {

    public final LetvBaseParameter params;

    public HttpUrlBuilder(String baseUrl, LetvBaseParameter params) {
        // Without an explicit type the request is GET, because 8194 equals Type.GET.
        super(HttpGlobalConfig.getDynamicDomain(), baseUrl, 8194);
        this.params = params;
    }

    public HttpUrlBuilder(String domain, String baseUrl,
            LetvBaseParameter params) {
        super(domain, baseUrl, 8194);
        this.params = params;
    }

    public HttpUrlBuilder(String domain, String baseUrl,
            LetvBaseParameter params, int type) {
        super(domain, baseUrl, type);
        this.params = params;
    }

    /**
     * Replaces the domain's path with baseUrl; any query in the domain is kept, since
     * Uri.Builder.path only sets the path.
     */
    protected Uri generateUri(String domain, String baseUrl) {
        Uri.Builder uri = Uri.parse(domain).buildUpon();
        uri.path(baseUrl);
        return uri.build();
    }

    private String buildUrl(String domain, String baseUrl, String params,
            int type) {
        // Stays null when the domain is empty, so the caller gets null instead of a URL.
        String url = null;
        if (!TextUtils.isEmpty(domain)) {
            Uri.Builder uri = Uri.parse(domain).buildUpon();
            if (!TextUtils.isEmpty(baseUrl)) { // 如果域名不为空 但用户的baseUrl为空 则直接返回域名
                // A trailing "?" is dropped because the query is appended separately; for example,
                // "/list?" becomes "/list".
                if (baseUrl.endsWith("?")) {
                    baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
                }
                uri.path(baseUrl);
                if (type == Type.GET && !TextUtils.isEmpty(params)) {
                    url = uri.build().toString() + "?" + params;
                } else {
                    url = uri.build().toString();
                }
            } else {
                url = uri.build().toString();
            }
        }
        return url;
    }

    @Override
    public StringBuilder buildParameter() {
        StringBuilder sb = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                try {
                    Map.Entry<String, Object> entity = it.next();
                    Object key = entity.getKey();
                    Object value = entity.getValue();
                    // A null value becomes an empty string, so its key is still sent as "key=".
                    if (value == null) {
                        value = "";
                    }
                    // Keys are appended as they are, without URL encoding; only values are
                    // encoded.
                    sb.append(key.toString());
                    sb.append("=");
                    if (value != null) {
                        sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
                    }
                    // "&" is added only while more entries remain, so there is no trailing
                    // separator, and the order follows the map's iteration order.
                    if (it.hasNext()) {
                        sb.append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb;
    }

    @Override
    public String buildUrl() {
        // The parameter string is built even for POST, where the private buildUrl then ignores it.
        String urlParam = buildParameter().toString();
        return buildUrl(domain, baseUrl, urlParam, type);
    }
}
