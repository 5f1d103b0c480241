/*
 * Encodes and decodes the login request body. ProtoMessage drives both directions, calling
 * writeFields to emit the four string fields and readField once per tag while parsing.
 */
package com.letv.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Protobuf message LoginRequest { string clientId = 1; string token = 2; string appKey = 3;
 * string deviceType = 4; }, the body of a 257 login.
 */
public final class LoginRequest extends ProtoMessage {
	/**
	 * Fields start as empty strings, so a request parsed from data lacking a field, or built
	 * without setting it, holds "" there.
	 */
	String clientId = "";
	String token = "";
	String appKey = "";
	String deviceType = "";

	public static LoginRequestBuilder newBuilder() {
		return new LoginRequestBuilder();
	}

	public String getClientId() {
		return clientId;
	}

	public String getToken() {
		return token;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getDeviceType() {
		return deviceType;
	}

	@Override
	void writeFields(CodedOutputStream out) throws IOException {
		// Every field is written in number order, empty ones included.
		out.writeString(1, clientId);
		out.writeString(2, token);
		out.writeString(3, appKey);
		out.writeString(4, deviceType);
	}

	@Override
	boolean readField(int field, CodedInputStream in) throws IOException {
		switch (field) {
		case 1:
			clientId = in.readString();
			return true;
		case 2:
			token = in.readString();
			return true;
		case 3:
			appKey = in.readString();
			return true;
		case 4:
			deviceType = in.readString();
			return true;
		default:
			// False tells parse to skip the field, so data carrying extra field numbers still
			// parses.
			return false;
		}
	}

	public static LoginRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return parse(new LoginRequest(), data);
	}
}
