/*
 * Converts between the wire format and protobuf objects. Each packet is a 24-byte big-endian
 * header followed by a body whose length is stored at bytes 4 to 7. encodePacket and getPacketHead
 * write the header, and parseHeader and extractBody read it back in the same field order.
 * parseResponse and parseMsgBody turn bodies into messages and return null when parsing fails.
 */
package com.letv.push.connection;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.letv.push.proto.PushMessage;
import com.letv.push.proto.PushPacket;
import com.letv.push.proto.PushResponse;
import com.letv.push.proto.PushMessageBuilder;
import com.letv.push.util.PushServiceHelper;

import java.nio.ByteBuffer;

public final class PacketCodec {

	public static PushResponse parseResponse(byte[] msg) {
		PushResponse response = null;
		try {
			// Returns null when parseFrom throws InvalidProtocolBufferException.
			response = PushResponse.parseFrom(msg);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

		return response;
	}

	// every packet starts with a fixed 24-byte header
	public static byte[] encodePacket(PushPacket packet, byte[] body) {
		int packetlen = body != null ? body.length : 0;
		packet.setLength(packetlen);

		byte[] headbuffer = getPacketHead(packet);

		// Example: a 10-byte body gives 34 bytes, with 0 to 23 taken from the header and 24 to 33
		// from body[0..9]; a null body yields only the header, so body is never indexed.
		byte[] packetcode = new byte[24 + packetlen];
		for (int i = 0; i < packetcode.length; i++) {
			packetcode[i] = i < 24 ? headbuffer[i]
					: body[i - 24];
		}

		return packetcode;
	}

	private static byte[] getPacketHead(PushPacket packet) {
		if (packet == null)
			return null;
		// Layout: cmd 2, flag 2, length 4, sessionId 4, extra 4, sequence 4, cmdExt 2, flagExt 2,
		// totalling 24; parseHeader must read the fields in exactly this order.
		ByteBuffer buffer = ByteBuffer.allocate(24);
		buffer.putShort(packet.getCmd());
		buffer.putShort(packet.getFlag());
		buffer.putInt(packet.getLength());

		buffer.putInt(packet.getSessionId());
		buffer.putInt(packet.getExtra());
		buffer.putInt(packet.getSequence());

		// 数据拓展
		buffer.putShort(packet.getCmdExt());
		buffer.putShort(packet.getFlagExt());

		buffer.flip();

		byte[] packetbytes = new byte[buffer.limit()];
		buffer.get(packetbytes, 0, buffer.limit());
		buffer.clear();

		return packetbytes;
	}

	public static PushMessage parseMsgBody(byte[] msg) {
		PushMessage pushMessage = null;

		if (msg == null)
			PushServiceHelper.logger.debug("getMsgBody null");
		else
			try {
				pushMessage = PushMessage.parseFrom(msg);
			}catch (Exception e) {
				e.printStackTrace();
				PushServiceHelper.logger.error("getMsgBody Exception:" + e.toString());
			}

		return pushMessage;
	}
	
	public static byte[] buildLocalMessage(String code, String errormsg, String url, String name, ByteString payload,
			String desc) {
		PushMessageBuilder messageBuilder = PushMessage.newBuilder();
		messageBuilder.setCode(code);
		messageBuilder.setErrormsg(errormsg);
		messageBuilder.setUrl(url);
		messageBuilder.setTimestamp(0);
		messageBuilder.setName(name);
		messageBuilder.setPayload(payload);
		messageBuilder.setDesc(desc);
		return messageBuilder.build().toByteArray();
	}

	private static byte[] copyRange(byte[] source, int start, int len) {
		byte[] copyRangeData = null;
		// Returns null instead of throwing when the source is too short, for example a 20-byte
		// array asked for 24 bytes; callers treat null as a malformed packet.
		if (source.length < start + len) {
			return copyRangeData;
		}

		copyRangeData = new byte[len];
		for (int i = 0; i < len; i++) {
			copyRangeData[i] = source[i + start];
		}

		return copyRangeData;
	}

	public static PushPacket parseHeader(byte[] packetByte) {
		byte[] header = copyRange(packetByte, 0, 24);

		PushPacket packet = null;
		if (header != null && header.length == 24) {
			ByteBuffer headerBuffer = ByteBuffer.wrap(header);

			packet = new PushPacket();
			packet.setCmd(headerBuffer.getShort());
			packet.setFlag(headerBuffer.getShort());
			packet.setLength(headerBuffer.getInt());

			packet.setSessionId(headerBuffer.getInt());
			packet.setExtra(headerBuffer.getInt());
			packet.setSequence(headerBuffer.getInt());

			packet.setCmdExt(headerBuffer.getShort());
			packet.setFlagExt(headerBuffer.getShort());
		}

		return packet;
	}

	public static byte[] extractBody(byte[] packetByte) {
		PushPacket header = parseHeader(packetByte);
		if (header == null)
			return null;
		// The length comes from the header, not the array size, so trailing bytes are ignored and
		// a header claiming more bytes than are present yields null.
		byte[] msg = copyRange(packetByte, 24, header.getLength());
		return msg;
	}

}
