/*
 * Wraps one client id; combineParams puts it under the key clientId and returns this object.
 */
package com.letv.push.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public class GetConnectInfoParameter extends LetvBaseParameter {
	private static final long serialVersionUID = 1L;

	/**
	 * The key is spelled clientId here, unlike the lowercase clientid used by the other parameter
	 * classes.
	 */
	private final String CLIENT_ID = "clientId";
	private final String clientId;


	public GetConnectInfoParameter(String clientId) {
		this.clientId = clientId;
	}




	@Override
	public LetvBaseParameter combineParams() {
		put(CLIENT_ID, clientId);
		return this;
	}
}
