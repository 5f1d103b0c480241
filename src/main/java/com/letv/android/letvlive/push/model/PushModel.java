/*
 * Serializable push payload read by PushJumpFactory: pushType picks the branch, channelId is the
 * live target and listInfo holds the list target.
 */
package com.letv.android.letvlive.push.model;

import java.io.Serializable;

public class PushModel implements Serializable {
	private static final long serialVersionUID = -3243741354502369380L;
	private String channelId;
	private String messageFrom;
	private String pushImg;
	private String pushTitle;
	/**
	 * Compared as text against "2" to "5" by PushJumpFactory and also passed unchanged as the live
	 * type.
	 */
	private String pushType;
	/**
	 * May be null; getTargetId checks for null before reading its id.
	 */
	private ListInfo listInfo;
	/**
	 * Boxed, so an absent value stays null rather than 0.
	 */
	private Long ttl;

	public String getChannelId() {
		return channelId;
	}

	public String getMessageFrom() {
		return messageFrom;
	}

	public String getPushImg() {
		return pushImg;
	}

	public String getPushTitle() {
		return pushTitle;
	}

	public String getPushType() {
		return pushType;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setMessageFrom(String messageFrom) {
		this.messageFrom = messageFrom;
	}

	public void setPushImg(String pushImg) {
		this.pushImg = pushImg;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public Long getTtl() {
		return ttl;
	}

	public void setTtl(Long ttl) {
		this.ttl = ttl;
	}

	public ListInfo getListInfo() {
		return listInfo;
	}

	public void setListInfo(ListInfo listInfo) {
		this.listInfo = listInfo;
	}

}
