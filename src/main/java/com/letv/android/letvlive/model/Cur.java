/*
 * Serializable model of a live item's current state. Most fields are public and read directly,
 * while originPrice, payType, vid and the two millisecond times go through accessors.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;

/**
 * @Description: 当前直播的状态
 */
public class Cur extends LetvHttpBaseModel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as field
	 * changes stay compatible.
	 */
	private static final long serialVersionUID = 8141367541876174901L;
	private String originPrice;
	private Integer payType;
	private String vid;
	public String playTime;
	public String endTime;
	public String title;
	public String status;
	/**
	 * The millisecond times and payType are boxed, so they may be null, and unboxing a null value
	 * into long or int throws NullPointerException.
	 */
	private Long endTimeinMills;
	private Long playTimeinMills;
	public boolean isChat;
	/**
	 * chatRoomNum starts as an empty string, unlike the other String fields, which start as null.
	 */
	public String chatRoomNum = "";
	public String id;
	public String price;
	public String vipPrice;
	public String viewPic;
	public String duration;
	public String isCharge;
	// 场次
	public String screenings;

	public Long getEndTimeinMills() {
		return endTimeinMills;
	}

	public String getOriginPrice() {
		return originPrice;
	}

	public Integer getPayType() {
		return payType;
	}

	public Long getPlayTimeinMills() {
		return playTimeinMills;
	}

	public String getVid() {
		return vid;
	}

	public void setEndTimeinMills(Long endTimeinMills) {
		this.endTimeinMills = endTimeinMills;
	}

	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public void setPlayTimeinMills(Long playTimeinMills) {
		this.playTimeinMills = playTimeinMills;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

}
