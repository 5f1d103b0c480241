/*
 * Keeps the uid, client id and package name given at construction. combineParams writes them
 * through the inherited put under uid, clientid and package_name, in that order.
 */
package com.letv.push.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 用户绑定接口的入参
 */
public class BindUserParameter extends LetvBaseParameter {

	private static final long serialVersionUID = 1L;

	private final String USER_ID = "uid";
	private final String CLIENT_ID = "clientid";
	private final String PACKAGE_NAME = "package_name";

	private final String uid;
	private final String clientId;
	private final String packageName;

	public BindUserParameter(String uid, String clientId, String packageName) {
		this.uid = uid;
		this.clientId = clientId;
		this.packageName = packageName;
	}

	@Override
	public LetvBaseParameter combineParams() {
		// Returns this so the filled object can be handed straight on; calling it again repeats
		// the same three puts.
		put(USER_ID, uid);
		put(CLIENT_ID, clientId);
		put(PACKAGE_NAME, packageName);
		return this;
	}
}
