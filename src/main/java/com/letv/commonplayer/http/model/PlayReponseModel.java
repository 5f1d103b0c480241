/*
 * Holds one on-demand play response as private fields with one getter and one setter each, under
 * the empty HTTP model base type. Every setter stores its argument as given and every getter
 * returns the stored value or reference unchanged, so nothing is validated, copied or converted.
 * Reference fields start null and numeric fields start at 0, so a reader cannot tell an unset
 * number from a zero that was set. The three stream lists and the charge map are handed out as the
 * model's own objects.
 */
package com.letv.commonplayer.http.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import com.letv.commonplayer.player.model.PlayItem.StreamCodeInfo;

import java.util.ArrayList;
import java.util.Map;

public class PlayReponseModel extends LetvHttpBaseModel {
	private String albumId;
	/**
	 * backUrl0, backUrl1 and backUrl2 are three separate fields rather than a list, so each must
	 * be read and set by its own name, and none is filled from playUrl.
	 */
	private String backUrl0;
	private String backUrl1;
	private String backUrl2;
	private int categoryId;
	/**
	 * positive and orderInAlbum are plain ints whose setters check no range, so negative or
	 * out-of-order values are kept as given.
	 */
	private int positive;
	private int orderInAlbum;
	private String drmFlagId;
	private String currentStream;
	private String episode;
	/**
	 * ifCharge is held as a String, not a boolean, so any test on it must handle null and compare
	 * text.
	 */
	private String ifCharge;
	private String img;

	private String name;
	private String playUrl;
	private String viewPic;
	private int playType;
	private String videoId;
	/**
	 * duration, videoHeadTime, videoTailTime, gsize and tryPlayTime are longs whose unit this
	 * class does not fix, and each reads 0 until its setter runs.
	 */
	private long duration;
	/**
	 * hasAlbum, hasBelow and isPlayLock are ints, not booleans; their setters accept any int, so
	 * nothing here limits them to 0 or 1.
	 */
	private int hasAlbum;
	/**
	 * streams, normalStreams and theatreStreams are three independent lists of the same element
	 * type; setting one leaves the other two untouched, so callers must set each one they need.
	 */
	private ArrayList<StreamCodeInfo> streams;
	private int hasBelow;
	private long videoHeadTime;
	private long videoTailTime;
	private long videoTypeId;
	private long gsize;
	private long tryPlayTime;
	private int isPlayLock;
	private ArrayList<StreamCodeInfo> normalStreams;
	private ArrayList<StreamCodeInfo> theatreStreams;
	/**
	 * The map is kept by reference, so entries added or removed through getChargeObj change this
	 * model's own map.
	 */
	private Map<String, String> chargeObj;
	/**
	 * Set separately from tryPlayTime; changing one never updates the other.
	 */
	private String tryPlayTipMsg;

	public String getAlbumId() {
		return albumId;
	}

	public String getBackUrl0() {
		return backUrl0;
	}

	public String getBackUrl1() {
		return backUrl1;
	}

	public String getBackUrl2() {
		return backUrl2;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public Map<String, String> getChargeObj() {
		return chargeObj;
	}

	public String getCurrentStream() {
		return currentStream;
	}

	public String getDrmFlagId() {
		return drmFlagId;
	}

	public long getDuration() {
		return duration;
	}

	public String getEpisode() {
		return episode;
	}

	public long getGsize() {
		return gsize;
	}

	public int getHasAlbum() {
		return hasAlbum;
	}

	public int getHasBelow() {
		return hasBelow;
	}

	public String getIfCharge() {
		return ifCharge;
	}

	public String getImg() {
		return img;
	}

	public int getIsPlayLock() {
		return isPlayLock;
	}

	public String getName() {
		return name;
	}

	public ArrayList<StreamCodeInfo> getNormalStreams() {
		return normalStreams;
	}

	public int getOrderInAlbum() {
		return orderInAlbum;
	}

	public int getPlayType() {
		return playType;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public int getPositive() {
		return positive;
	}

	public ArrayList<StreamCodeInfo> getStreams() {
		return streams;
	}

	public ArrayList<StreamCodeInfo> getTheatreStreams() {
		return theatreStreams;
	}

	public long getTryPlayTime() {
		return tryPlayTime;
	}
	
	public String getTryPlayTipMsg(){
		return tryPlayTipMsg;
	}

	public long getVideoHeadTime() {
		return videoHeadTime;
	}

	public String getVideoId() {
		return videoId;
	}

	public long getVideoTailTime() {
		return videoTailTime;
	}

	public long getVideoTypeId() {
		return videoTypeId;
	}

	public String getViewPic() {
		return viewPic;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setBackUrl0(String backUrl0) {
		this.backUrl0 = backUrl0;
	}

	public void setBackUrl1(String backUrl1) {
		this.backUrl1 = backUrl1;
	}

	public void setBackUrl2(String backUrl2) {
		this.backUrl2 = backUrl2;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setChargeObj(Map<String, String> chargeObj) {
		this.chargeObj = chargeObj;
	}

	public void setCurrentStream(String currentStream) {
		this.currentStream = currentStream;
	}

	public void setDrmFlagId(String drmFlagId) {
		this.drmFlagId = drmFlagId;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setEpisode(String episode) {
		this.episode = episode;
	}

	public void setGsize(long gsize) {
		this.gsize = gsize;
	}

	public void setHasAlbum(int hasAlbum) {
		this.hasAlbum = hasAlbum;
	}

	public void setHasBelow(int hasBelow) {
		this.hasBelow = hasBelow;
	}

	public void setIfCharge(String ifCharge) {
		this.ifCharge = ifCharge;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIsPlayLock(int isPlayLock) {
		this.isPlayLock = isPlayLock;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNormalStreams(ArrayList<StreamCodeInfo> normalStreams) {
		this.normalStreams = normalStreams;
	}

	public void setOrderInAlbum(int orderInAlbum) {
		this.orderInAlbum = orderInAlbum;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setPositive(int positive) {
		this.positive = positive;
	}

	public void setStreams(ArrayList<StreamCodeInfo> streams) {
		this.streams = streams;
	}

	public void setTheatreStreams(ArrayList<StreamCodeInfo> theatreStreams) {
		this.theatreStreams = theatreStreams;
	}

	public void setTryPlayTime(long tryPlayTime) {
		this.tryPlayTime = tryPlayTime;
	}
	
	public void setTryPlayTipMsg(String tryPlayTipMsg){
		this.tryPlayTipMsg = tryPlayTipMsg;
	}

	public void setVideoHeadTime(long videoHeadTime) {
		this.videoHeadTime = videoHeadTime;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoTailTime(long videoTailTime) {
		this.videoTailTime = videoTailTime;
	}

	public void setVideoTypeId(long videoTypeId) {
		this.videoTypeId = videoTypeId;
	}

	public void setViewPic(String viewPic) {
		this.viewPic = viewPic;
	}
}
