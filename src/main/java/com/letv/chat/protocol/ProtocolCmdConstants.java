/*
 * Command codes for the Header cmd field, grouped by high byte; each reply code is its request
 * code plus one, for example JOIN 0x0105 and JOIN_ACK 0x0106.
 */
package com.letv.chat.protocol;

public class ProtocolCmdConstants {

	
	public static final short PING =	0x0001;
	
	public static final short PONG =	0x0002;
	
	public static final short JOIN =	0x0105;
	
	public static final short JOIN_ACK =	0x0106;
	
	
	public static final short UNJOIN =	0x0107;
	
	public static final short UNJOIN_ACK =	0x0108;
	
	public static final short ROOM_MSG =	0x0401;
	
	public static final short ROOM_MSG_ACK =	0x0402;
	
	public static final short ROOM_BROADCAST =	0x0403;
	
	public static final short ROOM_BROADCAST_ACK =	0x0404;

}
