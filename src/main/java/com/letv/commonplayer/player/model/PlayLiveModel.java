/*
 * Request parameters for a live stream: a live id and a type code on top of the BasePlayModel
 * fields. The setter stores any int without checking it against the TYPE_ constants.
 */
package com.letv.commonplayer.player.model;

public class PlayLiveModel extends BasePlayModel {
	private static final long serialVersionUID = 1961517550587664494L;

	public static final int TYPE_LIVE = 1;
	public static final int TYPE_Carousels = 2;
	public static final int TYPE_TV_STATION = 3;

	private String liveId;
	// 直播且必须为1
	// 轮播必须为2
	// 卫视台必须为3
	private int type;

	public String getLiveId() {
		return liveId;
	}
	public int getType() {
		return type;
	}
	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}
	public void setType(int type) {
		this.type = type;
	}
}
