package com.letv.push.proto;

/**
 * The 24-byte header of a push packet: cmd 2, flag 2, length 4, sessionId 4, extra 4, sequence 4,
 * cmdExt 2, flagExt 2 (PacketCodec reads and writes it).
 */
public final class PushPacket {
	private short cmd;
	private short flag;
	private int length;
	private int sessionId;
	private int extra;
	private int sequence;
	private short cmdExt;
	private short flagExt;

	public PushPacket() {
	}

	public PushPacket(short cmd, int length, int sessionId, int sequence) {
		this.cmd = cmd;
		this.length = length;
		this.sessionId = sessionId;
		this.sequence = sequence;
	}

	/**
	 * A message (771) for the client whose session is toSessionId, carried in extra.
	 */
	public PushPacket(int length, int toSessionId) {
		this((short) 771, length, 0, 0);
		this.extra = toSessionId;
	}

	public short getCmd() {
		return cmd;
	}

	public void setCmd(short cmd) {
		this.cmd = cmd;
	}

	public short getFlag() {
		return flag;
	}

	public void setFlag(short flag) {
		this.flag = flag;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public int getExtra() {
		return extra;
	}

	public void setExtra(int extra) {
		this.extra = extra;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public short getCmdExt() {
		return cmdExt;
	}

	public void setCmdExt(short cmdExt) {
		this.cmdExt = cmdExt;
	}

	public short getFlagExt() {
		return flagExt;
	}

	public void setFlagExt(short flagExt) {
		this.flagExt = flagExt;
	}
}
