/*
 * Chat history response holding a list of ChatMessage entries, two string-to-string maps and a
 * server string, each read and written through plain accessors.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;
import java.util.Map;

public class ChatHistoryInfo extends LetvHttpBaseModel {

	private List<ChatMessage> list;
	/**
	 * The getters return the stored list and maps themselves, so changes a caller makes to them
	 * show up in this object.
	 */
	private Map<String, String> post;
	private Map<String, String> roomInfo;
	private String server;

	public List<ChatMessage> getList() {
		return list;
	}

	public Map<String, String> getPost() {
		return post;
	}

	public Map<String, String> getRoomInfo() {
		return roomInfo;
	}

	public String getServer() {
		return server;
	}

	public void setList(List<ChatMessage> list) {
		this.list = list;
	}

	public void setPost(Map<String, String> post) {
		this.post = post;
	}

	public void setRoomInfo(Map<String, String> roomInfo) {
		this.roomInfo = roomInfo;
	}

	public void setServer(String server) {
		this.server = server;
	}

}
