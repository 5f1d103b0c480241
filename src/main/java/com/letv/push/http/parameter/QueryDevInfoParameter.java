/*
 * Holds the uid, client id and package name given at construction. Once combineParams is called it
 * puts them under uid, clientid and package_name, with the same keys and order as
 * BindUserParameter.
 */
package com.letv.push.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 查询clientid对应的设备信息的入参
 */
public class QueryDevInfoParameter extends LetvBaseParameter {

	private static final long serialVersionUID = 1L;

	private final String USER_ID = "uid";
	private final String CLIENT_ID = "clientid";
	private final String PACKAGE_NAME = "package_name";

	private final String uid;
	private final String clientId;
	private final String packageName;

	/**
	 * Values are stored as given; null arguments are not checked here and reach put unchanged.
	 */
	public QueryDevInfoParameter(String uid, String clientId, String packageName) {
		this.uid = uid;
		this.clientId = clientId;
		this.packageName = packageName;
	}



	@Override
	public LetvBaseParameter combineParams() {
		put(USER_ID, uid);
		put(CLIENT_ID, clientId);
		put(PACKAGE_NAME, packageName);
		return this;
	}
}
