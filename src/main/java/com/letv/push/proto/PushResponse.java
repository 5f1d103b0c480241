package com.letv.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Protobuf message PushResponse { int32 code = 1; string errorMsg = 2; }, the body of a 258 login
 * answer.
 */
public final class PushResponse {
	private int code;
	private String errorMsg = "";

	public PushResponse(int code, String errorMsg) {
		this.code = code;
		this.errorMsg = errorMsg;
	}

	public int getCode() {
		return code;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public byte[] toByteArray() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			CodedOutputStream out = CodedOutputStream.newInstance(bytes);
			out.writeInt32(1, code);
			out.writeString(2, errorMsg);
			out.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static PushResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
		PushResponse response = new PushResponse(0, "");
		try {
			CodedInputStream in = CodedInputStream.newInstance(data);
			for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
				switch (tag >>> 3) {
				case 1:
					response.code = in.readInt32();
					break;
				case 2:
					response.errorMsg = in.readString();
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
		return response;
	}
}
