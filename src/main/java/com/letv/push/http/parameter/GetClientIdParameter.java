/*
 * Wraps a single device id; when combineParams runs it puts that id under the key deviceid and
 * returns the same object for chaining.
 */
package com.letv.push.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 获取clientid的入参
 */
public class GetClientIdParameter extends LetvBaseParameter {
	private static final long serialVersionUID = 1L;

	private final String DEVICE_ID = "deviceid";
	private final String deviceId;

	public GetClientIdParameter(String deviceId) {
		this.deviceId = deviceId;
	}



	@Override
	public LetvBaseParameter combineParams() {
		put(DEVICE_ID, deviceId);
		return this;
	}
}
