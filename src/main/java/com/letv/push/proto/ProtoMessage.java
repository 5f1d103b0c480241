package com.letv.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The protobuf encoding and reading that the push messages share: each writes its fields in
 * writeFields and reads one field in readField; unknown fields are skipped.
 */
abstract class ProtoMessage {
	abstract void writeFields(CodedOutputStream out) throws IOException;

	/** Reads field number field; false for a field this message does not know. */
	abstract boolean readField(int field, CodedInputStream in) throws IOException;

	public byte[] toByteArray() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			CodedOutputStream out = CodedOutputStream.newInstance(bytes);
			writeFields(out);
			out.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static <M extends ProtoMessage> M parse(M message, byte[] data) throws InvalidProtocolBufferException {
		try {
			CodedInputStream in = CodedInputStream.newInstance(data);
			for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
				if (!message.readField(tag >>> 3, in)) {
					in.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw e;
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e);
		}
		return message;
	}
}
