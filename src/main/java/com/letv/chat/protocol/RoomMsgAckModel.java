/*
 * Serializable bean for a room message acknowledgement, holding a room id and a message id;
 * same-package code can also set the fields directly.
 */
package com.letv.chat.protocol;

import java.io.Serializable;

public class RoomMsgAckModel implements  Serializable{
	
	int roomId;
	String msgId;
	public String getMsgId() {
		return msgId;
	}
	public int getRoomId() {
		return roomId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
	

}
