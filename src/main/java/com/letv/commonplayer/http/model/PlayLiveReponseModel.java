/*
 * Holds one live-play response as private fields with a getter and a setter each, under the empty
 * HTTP model base type. Setters store their argument unchanged and getters return the stored value
 * or reference, with no validation. Fields start as null, or 0 for playType, until a setter runs.
 * The stream list and both maps are returned as the same objects the model holds, so changing them
 * through a getter changes the model itself.
 */
package com.letv.commonplayer.http.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import com.letv.commonplayer.player.model.PlayItem.StreamCodeInfo;

import java.util.ArrayList;
import java.util.Map;

public class PlayLiveReponseModel extends LetvHttpBaseModel {

	private int playType;
	private String currentStream;
	private String liveName;
	private String playUrl;
	/**
	 * Filled only through setStreams; nothing here derives it from currentStream or keeps the two
	 * consistent.
	 */
	private ArrayList<StreamCodeInfo> streams;
	private Map<String, String> playObj;
	private Map<String, String> chargeObj;

	public Map<String, String> getChargeObj() {
		return chargeObj;
	}

	public String getCurrentStream() {
		return currentStream;
	}

	public String getLiveName() {
		return liveName;
	}

	public Map<String, String> getPlayObj() {
		return playObj;
	}

	public int getPlayType() {
		return playType;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public ArrayList<StreamCodeInfo> getStreams() {
		return streams;
	}

	public void setChargeObj(Map<String, String> chargeObj) {
		this.chargeObj = chargeObj;
	}

	public void setCurrentStream(String currentStream) {
		this.currentStream = currentStream;
	}

	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}

	public void setPlayObj(Map<String, String> playObj) {
		this.playObj = playObj;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setStreams(ArrayList<StreamCodeInfo> streams) {
		this.streams = streams;
	}

}
