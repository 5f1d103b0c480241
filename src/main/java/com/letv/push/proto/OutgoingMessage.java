package com.letv.push.proto;

/**
 * A packet header and its encoded PushMessage body, handed from MessageSender to SendTask.
 */
public final class OutgoingMessage {
	public PushPacket packet;
	public byte[] body;
}
