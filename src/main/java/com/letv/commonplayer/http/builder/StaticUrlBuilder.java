/*
 * HttpUrlBuilder bound to HttpGlobalConfig.getStaticDomain(); without a type argument the request
 * type defaults to GET, 8194.
 */
package com.letv.commonplayer.http.builder;

import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 静态接口的URLBuilder
 */
public class StaticUrlBuilder extends HttpUrlBuilder {
	public StaticUrlBuilder(String baseUrl, LetvBaseParameter params) {
		super(HttpGlobalConfig.getStaticDomain(), baseUrl, params);
	}

	public StaticUrlBuilder(String baseUrl, LetvBaseParameter params, int type) {
		super(HttpGlobalConfig.getStaticDomain(), baseUrl, params, type);
	}
}
