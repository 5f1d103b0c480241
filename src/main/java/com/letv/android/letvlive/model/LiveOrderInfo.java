/*
 * Pairs a live id with its liveOrder value. Both are Strings that stay null until set, and
 * ChannelValueModel holds a list of these pairs.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class LiveOrderInfo extends LetvHttpBaseModel {

	private String liveId;
	private String liveOrder;

	public String getLiveId() {
		return liveId;
	}

	public String getLiveOrder() {
		return liveOrder;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void setLiveOrder(String liveOrder) {
		this.liveOrder = liveOrder;
	}

}
