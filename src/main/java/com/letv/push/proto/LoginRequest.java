package com.letv.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Protobuf message LoginRequest { string clientId = 1; string token = 2; string appKey = 3;
 * string deviceType = 4; }, the body of a 257 login.
 */
public final class LoginRequest {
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

	public byte[] toByteArray() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			CodedOutputStream out = CodedOutputStream.newInstance(bytes);
			out.writeString(1, clientId);
			out.writeString(2, token);
			out.writeString(3, appKey);
			out.writeString(4, deviceType);
			out.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static LoginRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
		LoginRequest request = new LoginRequest();
		try {
			CodedInputStream in = CodedInputStream.newInstance(data);
			for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
				switch (tag >>> 3) {
				case 1:
					request.clientId = in.readString();
					break;
				case 2:
					request.token = in.readString();
					break;
				case 3:
					request.appKey = in.readString();
					break;
				case 4:
					request.deviceType = in.readString();
					break;
				default:
					in.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw e;
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e);
		}
		return request;
	}
}
