/*
 * Holds the client id and package name for an unbind; combineParams puts them under clientid and
 * package_name and returns this. Unlike BindUserParameter it sends no uid.
 */
package com.letv.push.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 解除用户绑定的入参
 */
public class UnBindUserParameter extends LetvBaseParameter {

	private static final long serialVersionUID = 1L;

	private final String CLIENT_ID = "clientid";
	private final String PACKAGE_NAME = "package_name";

	private final String clientId;
	private final String packageName;

	public UnBindUserParameter(String clientId, String packageName) {
		this.clientId = clientId;
		this.packageName = packageName;
	}


	@Override
	public LetvBaseParameter combineParams() {
		put(CLIENT_ID, clientId);
		put(PACKAGE_NAME, packageName);
		return this;
	}
}
