/*
 * Schedule entry for one program, with public string fields for ids, times, counts and
 * descriptions, and two millisecond times behind accessors.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class ProgramInfo extends LetvHttpBaseModel {

	public String id;
	public String year;
	public String playnum;
	public String startTime;
	public String endTime;
	public String title;
	public String playDate;
	public String total;
	public String isJoin;
	public String language;
	public String channelId;
	public String categoryId;
	public String descriptionFront;
	public String descriptionBack;
	public String displayStartTime;
	public String duration;
	/**
	 * These times are boxed Longs that are null until set, unlike the primitive longs in
	 * ProgramItem.
	 */
	private Long playTimeinMills;
	private Long endTimeinMills;

	public Long getEndTimeinMills() {
		return endTimeinMills;
	}

	public Long getPlayTimeinMills() {
		return playTimeinMills;
	}

	public void setEndTimeinMills(Long endTimeinMills) {
		this.endTimeinMills = endTimeinMills;
	}

	public void setPlayTimeinMills(Long playTimeinMills) {
		this.playTimeinMills = playTimeinMills;
	}

}
