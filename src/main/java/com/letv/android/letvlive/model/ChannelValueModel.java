/*
 * Response model pairing a live count, kept as a String, with a list of LiveOrderInfo entries;
 * both stay null until they are set through the setters.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class ChannelValueModel extends LetvHttpBaseModel {

	private String liveCount;
	private List<LiveOrderInfo> liveOrderInfo;

	public String getLiveCount() {
		return liveCount;
	}

	public List<LiveOrderInfo> getLiveOrderInfo() {
		return liveOrderInfo;
	}

	public void setLiveCount(String liveCount) {
		this.liveCount = liveCount;
	}

	public void setLiveOrderInfo(List<LiveOrderInfo> liveOrderInfo) {
		this.liveOrderInfo = liveOrderInfo;
	}

}
