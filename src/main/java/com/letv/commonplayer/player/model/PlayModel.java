/*
 * Request parameters for an on-demand video: video id, album id, stream name, last play position
 * and video name on top of BasePlayModel. Strings default to empty and the position to 0.
 * VideoPlayModel seeds its start position from lastPosition and builds its request from this
 * model.
 */
package com.letv.commonplayer.player.model;

public class PlayModel extends BasePlayModel {
	private static final long serialVersionUID = 1155445088589420387L;
	private String videoId = ""; // Vid;
	private String albumId = ""; // Aid;
	private String streamName = ""; // 码流名
	private int lastPosition = 0; //上一次播放的位置
	private String videoName = "";
	public String getAlbumId() {
		return albumId;
	}

	public int getLastPosition() {
		return lastPosition;
	}

	public String getStreamName() {
		return streamName;
	}

	public String getVideoId() {
		return videoId;
	}
	
	public String getVideoName() {
		return videoName;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setLastPosition(int lastPosition) {
		this.lastPosition = lastPosition;
	}

	public void setStreamName(String streamName) {
		this.streamName = streamName;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
}
