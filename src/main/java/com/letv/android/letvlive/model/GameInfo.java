/*
 * Data for one live game or program. Public string fields cover schedule, teams, scores and
 * playback, while the millisecond times, a MultiProgramModel of branches and a splatids array sit
 * behind accessors.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 直播节目相关信息实体类
 * 
 */
public class GameInfo extends LetvHttpBaseModel {

	public String title;
	public String dt;
	public String playDate;
	public String startTime;
	public String endTime;
	public String platform;
	public String id;
	public String categoryId;
	public String channelId;
	public String recordingId;
	public String playUrl;
	public String isPay;
	public String gameName;
	public String imgUrl;
	public String screenings;
	public String stage;
	public String playStatus;
	public String payPlatForm;
	public String preVid;
	public DefaultLogo defaultLogo;
	/**
	 * Both millisecond fields are boxed Longs, so they are null until set, and unboxing them while
	 * null throws NullPointerException.
	 */
	private Long playTimeinMills;// data starttime
	private Long endTimeinMills;// data endtime

	/**
	 * isVs and both scores are kept as Strings, not as booleans or numbers.
	 */
	public String isVs;
	public String homeTeam;
	public String guestTeam;
	public String homeScore;
	public String guestScore;

	public String homeImgUrl;
	public String guestImgUrl;
	public String matchStage;

	public String match;
	public String matchStartTime;
	public String matchEndTime;
	public String displayStartTime;
	public String displayEndTime;
	public String vid;
	private MultiProgramModel multiProgram;// 从这场真实信息里面获取分支
	public String global_id;
	public List<Stream> superStream;
	/**
	 * getSplatids returns the stored array itself and setSplatids keeps the array it is given, so
	 * edits made on either side change this object.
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
