/*
 * Mutable holder for a request's outcome: parsed bean, raw text, request URL, message and integer
 * codes.
 */
package com.letv.commonplayer.http.bean;

import com.letv.mobile.http.bean.LetvBaseBean;

public class LetvDataHull {
	
	public int errMsg;

	public int requestType;

	public LetvBaseBean dataEntity; // 已封装的信息对象

	public String message;

	public int dataType; // 解析的数据类型

	public String requestUrl;

	public String sourceData;// 未解析数据
}
