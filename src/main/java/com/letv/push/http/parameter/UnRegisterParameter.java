/*
 * Wraps the client id to unregister; combineParams puts it under the lowercase key clientid and
 * returns the same object.
 */
package com.letv.push.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 注销入参
 */
public class UnRegisterParameter extends LetvBaseParameter {
	private static final long serialVersionUID = 1L;

	private final String CLIENT_ID = "clientid";

	private final String clientid;

	public UnRegisterParameter(String clientid) {
		this.clientid = clientid;
	}

	@Override
	public LetvBaseParameter combineParams() {
		put(CLIENT_ID, clientid);
		return this;
	}
}
