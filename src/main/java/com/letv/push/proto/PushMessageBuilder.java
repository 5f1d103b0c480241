/*
 * Fills a single PushMessage in place through chained setters. build returns that same object, so
 * later setter calls change a message already handed out.
 */
package com.letv.push.proto;

import com.google.protobuf.ByteString;

/**
 * Builder of PushMessage.
 */
public final class PushMessageBuilder {
	private final PushMessage message = new PushMessage();

	public PushMessageBuilder setCode(String code) {
		message.code = code;
		return this;
	}

	public PushMessageBuilder setErrormsg(String errormsg) {
		message.errormsg = errormsg;
		return this;
	}

	public PushMessageBuilder setUrl(String url) {
		message.url = url;
		return this;
	}

	public PushMessageBuilder setTimestamp(long timestamp) {
		message.timestamp = timestamp;
		return this;
	}

	public PushMessageBuilder setName(String name) {
		message.name = name;
		return this;
	}

	public PushMessageBuilder setPayload(ByteString payload) {
		message.payload = payload;
		return this;
	}

	public PushMessageBuilder setDesc(String desc) {
		message.desc = desc;
		return this;
	}

	public PushMessageBuilder setMsgId(String msgId) {
		message.msgId = msgId;
		return this;
	}

	public PushMessageBuilder setPackageName(String packageName) {
		message.packageName = packageName;
		return this;
	}

	/**
	 * writeFields calls getData and getContent on body and localMsg, so neither may be null when
	 * the message is encoded. PushMessage starts both as empty-string holders.
	 */
	public PushMessageBuilder setBody(PushMessage.Body body) {
		message.body = body;
		return this;
	}

	public PushMessageBuilder setLocalMsg(PushMessage.LocalMsg localMsg) {
		message.localMsg = localMsg;
		return this;
	}

	public PushMessage build() {
		return message;
	}
}
