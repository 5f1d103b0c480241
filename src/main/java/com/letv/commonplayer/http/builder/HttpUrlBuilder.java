/*
 * Builds request URLs from a domain, a path and a LetvBaseParameter map, and is the base the
 * dynamic, static and absolute builders extend. buildUrl asks buildParameter for the encoded query
 * text, then the private static buildUrl parses the domain, sets the path and appends the query
 * only for GET (type 8194). Constructors without a type default to 8194, and the two-argument one
 * also takes its domain from HttpGlobalConfig.getDynamicDomain().
 */
package com.letv.commonplayer.http.builder;

import android.net.Uri;
import android.text.TextUtils;

import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.parameter.LetvBaseParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 标准的请求地址构建器
 * 所有的URL生成器都基础此抽象类
 */
public abstract class HttpUrlBuilder extends LetvHttpBaseUrlBuilder {

    /**
     * 基础参数对象
     */
    public final LetvBaseParameter params;

    // 8194: GET请求
    public HttpUrlBuilder(String baseUrl, LetvBaseParameter params) {
        this(HttpGlobalConfig.getDynamicDomain(),baseUrl,params,8194);
    }

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params){
        this(domain,baseUrl,params,8194);
    }

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params, int type) {
        super(domain, baseUrl, type);
        this.params = params;
    }

    static private String buildUrl(String domain, String baseUrl, String urlParams,int requestType) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        StringBuilder sb = null;
        //构建域名部分
        if (!TextUtils.isEmpty(domain)){
            Uri.Builder domainBuilder = Uri.parse(domain).buildUpon();
            if (TextUtils.isEmpty(baseUrl)) {
                sb = new StringBuilder(domainBuilder.build().toString());
            } else {
                // A trailing question mark is removed so the one appended below is not doubled.
                if (baseUrl.endsWith("?"))
                    baseUrl = baseUrl.substring(0, baseUrl.length() - 1);

                // path replaces any path already in the domain, while scheme and host are kept.
                domainBuilder.path(baseUrl);
                sb = new StringBuilder(domainBuilder.build().toString());
                // 仅GET请求把参数拼接到地址上
                if (requestType==8194&&!TextUtils.isEmpty(urlParams)) {
                    sb.append("?");
                    sb.append(urlParams);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 生成域名部分
     *
     * @param formattedUrl 已格式化的URL地址
     * @param absolutePath 特定资源后缀
     * @return Uri对象
     */
    protected Uri generateUri(String formattedUrl, String absolutePath) {
        // Keeps the scheme, host and query of formattedUrl and only swaps in absolutePath as the
        // path.
        Uri host = Uri.parse(formattedUrl);
        Uri.Builder builder = host.buildUpon();
        builder.path(absolutePath);
        return builder.build();
    }

    @Override
    public StringBuilder buildParameter() {
        StringBuilder sb = new StringBuilder();
        // Entries are joined in the map's iteration order as key=value with an ampersand between
        // them; a null or empty map yields an empty builder.
        if (params!=null&&!params.isEmpty()){
            final Set<Map.Entry<String, Object>> es = params.entrySet();
            for (Iterator<Map.Entry<String, Object>> it = es.iterator(); it.hasNext(); ) {
                try {
                    Map.Entry<String, Object> entry = it.next();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // A null value is written as an empty value, so {a=null} becomes "a=".
                    if (value == null) {
                        value = "";
                    }
                    sb.append(key.toString()).append("=");
                    // 对value值编码
                    if (value != null)
                        sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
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

    /**
     * 生成URL
     *
     * @return 生成好了的完整的URL地址
     */
    @Override
    public String buildUrl() {
        return buildUrl(domain, baseUrl, buildParameter().toString(),type);
    }
}
