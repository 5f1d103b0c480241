/*
 * Encodes and decodes the login answer through ProtoMessage, writing code and errorMsg as fields 1
 * and 2 and reading them back one tag at a time.
 */
package com.letv.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Protobuf message PushResponse { int32 code = 1; string errorMsg = 2; }, the body of a 258 login
 * answer.
 */
public final class PushResponse extends ProtoMessage {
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

	@Override
	void writeFields(CodedOutputStream out) throws IOException {
		// code is an int32 varint, so a negative code encodes as ten bytes.
		out.writeInt32(1, code);
		out.writeString(2, errorMsg);
	}

	@Override
	boolean readField(int field, CodedInputStream in) throws IOException {
		switch (field) {
		case 1:
			code = in.readInt32();
			return true;
		case 2:
			errorMsg = in.readString();
			return true;
		default:
			return false;
		}
	}

	public static PushResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
		// Parsing starts from code 0 and an empty message, which stay in place when the data omits
		// either field.
		return parse(new PushResponse(0, ""), data);
	}
}
