/*
 * Fills a single LoginRequest in place through chained setters. build returns that same object, so
 * setters called after build still change the request already handed out.
 */
package com.letv.push.proto;

/**
 * Builder of LoginRequest.
 */
public final class LoginRequestBuilder {
	private final LoginRequest request = new LoginRequest();

	public LoginRequestBuilder setClientId(String clientId) {
		request.clientId = clientId;
		return this;
	}

	public LoginRequestBuilder setToken(String token) {
		request.token = token;
		return this;
	}

	public LoginRequestBuilder setAppKey(String appKey) {
		request.appKey = appKey;
		return this;
	}

	public LoginRequestBuilder setDeviceType(String deviceType) {
		request.deviceType = deviceType;
		return this;
	}

	public LoginRequest build() {
		return request;
	}
}
