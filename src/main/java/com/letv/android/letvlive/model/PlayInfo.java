/*
 * Data for one playable live entry. Public string fields cover timing, ids, URLs and status, along
 * with a stream list and a logo, while the millisecond times, branches and splatids sit behind
 * accessors.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 直播节目相关信息实体类
 * 
 */
public class PlayInfo extends LetvHttpBaseModel {

	public String title;
	public String dt;
	public String playDate;
	public String endTime;
	public String id;
	public String categoryId;
	public String channelId;
	public String recordingId;
	public String playUrl;
	public String isPay;
	public String screenings;
	public String playStatus;
	public String preVid;
	public DefaultLogo defaultLogo;
	public String beginTime;
	public String status;
	public String relevanceStar;
	public String global_id;
	public List<Stream> superStream;
	public String vid;
	/**
	 * The millisecond fields are boxed Longs that stay null until set, and unboxing one while it
	 * is null throws NullPointerException.
	 */
	private Long playTimeinMills;// data starttime
	private Long endTimeinMills;// data endtime
	
	private MultiProgramModel multiProgram;// 从这场真实信息里面获取分支
	/**
	 * The splatids getter and setter pass the array reference through without copying it.
	 */
	private String[] splatids;

	public Long getEndTimeinMills() {
		return endTimeinMills;
	}
	public MultiProgramModel getMultiProgram() {
		return multiProgram;
	}
	public Long getPlayTimeinMills() {
		return playTimeinMills;
	}
	public String[] getSplatids() {
		return splatids;
	}
	public void setEndTimeinMills(Long endTimeinMills) {
		this.endTimeinMills = endTimeinMills;
	}
	public void setMultiProgram(MultiProgramModel multiProgram) {
		this.multiProgram = multiProgram;
	}
	public void setPlayTimeinMills(Long playTimeinMills) {
		this.playTimeinMills = playTimeinMills;
	}
	public void setSplatids(String[] splatids) {
		this.splatids = splatids;
	}

}
