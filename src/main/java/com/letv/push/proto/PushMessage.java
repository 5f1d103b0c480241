/*
 * Encodes and decodes a push message body through ProtoMessage, which calls writeFields to emit
 * all eleven fields and readField once per tag while parsing. Fields 10 and 11 are submessages,
 * each holding one string in its field 1. nested and readNested wrap and unwrap that string, so
 * Body and LocalMsg stay plain holders of text.
 */
package com.letv.push.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Protobuf message PushMessage { string code = 1; string errormsg = 2; string url = 3;
 * int64 timestamp = 4; string name = 5; bytes payload = 6; string desc = 7; string msgId = 8;
 * string packageName = 9; Body body = 10; LocalMsg localMsg = 11; } with
 * Body { string data = 1; } and LocalMsg { string content = 1; }.
 */
public final class PushMessage extends ProtoMessage {
	/**
	 * These defaults (empty strings, 0 and empty bytes) are what a parsed message keeps for any
	 * field absent from the data.
	 */
	String code = "";
	String errormsg = "";
	String url = "";
	long timestamp;
	String name = "";
	ByteString payload = ByteString.EMPTY;
	String desc = "";
	String msgId = "";
	String packageName = "";
	Body body = new Body("");
	LocalMsg localMsg = new LocalMsg("");

	public static final class Body {
		private final String data;

		public Body(String data) {
			this.data = data;
		}

		public String getData() {
			return data;
		}
	}

	public static final class LocalMsg {
		private final String content;

		public LocalMsg(String content) {
			this.content = content;
		}

		public String getContent() {
			return content;
		}
	}

	public static PushMessageBuilder newBuilder() {
		return new PushMessageBuilder();
	}

	public String getCode() {
		return code;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public String getUrl() {
		return url;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getName() {
		return name;
	}

	public ByteString getPayload() {
		return payload;
	}

	public String getDesc() {
		return desc;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getPackageName() {
		return packageName;
	}

	public Body getBody() {
		return body;
	}

	public LocalMsg getLocalMsg() {
		return localMsg;
	}

	@Override
	public String toString() {
		return "PushMessage{msgId=" + msgId + ", packageName=" + packageName + ", name=" + name + ", url=" + url
				+ ", data=" + body.getData() + "}";
	}

	/**
	 * Encodes a one-field submessage. For "hi" the bytes are 0x0A (field 1, length-delimited), 2,
	 * 'h', 'i'. writeByteArray then puts the tag and length of field 10 or 11 around them.
	 */
	private static byte[] nested(String value) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(bytes);
		out.writeString(1, value);
		out.flush();
		return bytes.toByteArray();
	}

	private static String readNested(CodedInputStream in) throws IOException {
		// Reads the length-prefixed submessage bytes and walks their tags. A repeated field 1
		// leaves the last value, other fields are skipped, and a submessage with no field 1 yields
		// an empty string.
		CodedInputStream nested = CodedInputStream.newInstance(in.readByteArray());
		String value = "";
		for (int tag = nested.readTag(); tag != 0; tag = nested.readTag()) {
			if (tag >>> 3 == 1) {
				value = nested.readString();
			} else {
				nested.skipField(tag);
			}
		}
		return value;
	}

	@Override
	void writeFields(CodedOutputStream out) throws IOException {
		out.writeString(1, code);
		out.writeString(2, errormsg);
		out.writeString(3, url);
		// timestamp is written as an int64 varint, so a negative value takes ten bytes.
		out.writeInt64(4, timestamp);
		out.writeString(5, name);
		out.writeBytes(6, payload);
		out.writeString(7, desc);
		out.writeString(8, msgId);
		out.writeString(9, packageName);
		// Both submessages are written even when their strings are empty, so every encoding
		// carries fields 10 and 11.
		out.writeByteArray(10, nested(body.getData()));
		out.writeByteArray(11, nested(localMsg.getContent()));
	}

	@Override
	boolean readField(int field, CodedInputStream in) throws IOException {
		switch (field) {
		case 1:
			code = in.readString();
			return true;
		case 2:
			errormsg = in.readString();
			return true;
		case 3:
			url = in.readString();
			return true;
		case 4:
			timestamp = in.readInt64();
			return true;
		case 5:
			name = in.readString();
			return true;
		case 6:
			payload = in.readBytes();
			return true;
		case 7:
			desc = in.readString();
			return true;
		case 8:
			msgId = in.readString();
			return true;
		case 9:
			packageName = in.readString();
			return true;
		case 10:
			// A parsed submessage replaces the Body object rather than changing it, since Body has
			// no setter.
			body = new Body(readNested(in));
			return true;
		case 11:
			localMsg = new LocalMsg(readNested(in));
			return true;
		default:
			return false;
		}
	}

	public static PushMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return parse(new PushMessage(), data);
	}
}
