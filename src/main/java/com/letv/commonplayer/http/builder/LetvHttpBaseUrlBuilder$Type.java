package com.letv.commonplayer.http.builder;

/**
 * 定义URLBuilder类型，得到GET或者POST请求Url的时候用
 * 
 */
public interface LetvHttpBaseUrlBuilder$Type {

	/** GET请求 */
	int GET = 8194;

	/** POST请求 */
	int POST = 8193;
}
