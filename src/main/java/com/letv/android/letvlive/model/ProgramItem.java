/*
 * One program in a channel schedule. getProgramPlayType compares the current time from
 * StartupTasks with playTimeinMills and endTimeinMills to classify the program as live, past or
 * upcoming. clone returns a shallow field copy.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.http.model.LetvHttpBaseModel;

public class ProgramItem extends LetvHttpBaseModel implements Cloneable {

	private String id; // id
	private String title; // 节目名称
	private String playTime; // 节目播放时间
	private String endTime; // 节目结束时间
	/**
	 * duration and status start at 0 and programType at -1, while the primitive millisecond times
	 * default to 0.
	 */
	private int duration = 0; // 节目播放时长
	private String viewPic; // 节目播放图片
	private int programType = -1;
	private int vid;
	private int status = 0; // 节目状态
	private long playTimeinMills;// data starttime
	private long endTimeinMills;// data endtime
	private String category;
	private int aid;

	/**
	 * Each constant carries a display label and an index from 1 to 4.
	 */
	public enum LivePlayType {

		BACK_PLAY("可回看", 1), NOW_PLAY("直播中", 2), FUTURE_PLAY("抢先看", 3),IN_BACK_PLAY("回看中",4);
		private final String name;
		private final int index;

		LivePlayType(String name, int index) {
			this.name = name;
			this.index = index;
		}

	}

	@Override
	public Object clone() {
		// super.clone already copies every field, including the millisecond times that the setters
		// below skip. The setters rewrite the same values, so Strings stay shared. If
		// CloneNotSupportedException is caught, the stack trace is printed and null is returned.
		ProgramItem obj = null;
		try {
			obj = (ProgramItem) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		if (obj != null) {
			obj.setAid(this.getAid());
			obj.setCategory(this.getCategory());
			obj.setDuration(this.getDuration());
			obj.setEndTime(this.getEndTime());
			obj.setId(this.getId());
			obj.setPlayTime(this.getPlayTime());
			obj.setProgramType(this.getProgramType());
			obj.setStatus(this.getStatus());
			obj.setTitle(this.getTitle());
			obj.setVid(this.getVid());
			obj.setViewPic(this.getViewPic());
		}
		return obj;
	}

	public int getAid() {
		return aid;
	}

	public String getCategory() {
		return category;
	}

	public int getDuration() {
		return duration;
	}

	public String getEndTime() {
		return endTime;
	}

	public long getEndTimeinMills() {
		return endTimeinMills;
	}

	public String getId() {
		return id;
	}

	public String getPlayTime() {
		return playTime;
	}

	public long getPlayTimeinMills() {
		return playTimeinMills;
	}

	/**
	 * With play 100 and end 200: now 150 gives NOW_PLAY, now 200 or 250 gives BACK_PLAY, and now
	 * 100 or 50 gives FUTURE_PLAY, because both comparisons are strict. IN_BACK_PLAY is never
	 * returned here.
	 */
	public LivePlayType getProgramPlayType() {
		LivePlayType programPlayType = LivePlayType.NOW_PLAY;
		// The result follows whatever StartupTasks.currentTimeMillis returns, not
		// System.currentTimeMillis directly.
		long nowTime = StartupTasks.currentTimeMillis();
		if (nowTime > getPlayTimeinMills() && nowTime < getEndTimeinMills()) {
			// 正在直播
			programPlayType = LivePlayType.NOW_PLAY;
		} else if (nowTime > getPlayTimeinMills()) {
			// 回看
			programPlayType = LivePlayType.BACK_PLAY;
		} else {
			// 只能预约看了
			programPlayType = LivePlayType.FUTURE_PLAY;
		}
		return programPlayType;
	}

	public int getProgramType() {
		return programType;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getVid() {
		return vid;
	}

	public String getViewPic() {
		return viewPic;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setEndTimeinMills(long endTimeinMills) {
		this.endTimeinMills = endTimeinMills;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public void setPlayTimeinMills(long playTimeinMills) {
		this.playTimeinMills = playTimeinMills;
	}

	public void setProgramType(int programType) {
		this.programType = programType;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public void setViewPic(String viewPic) {
		this.viewPic = viewPic;
	}

	@Override
	public String toString() {
		// The millisecond times are left out of this text.
		return "id = " + id + " playTime = " + playTime + " endTime = "
				+ endTime + " duration = " + duration + " viewPic = " + viewPic
				+ " programType = " + programType + " vid = " + vid
				+ " category = " + category + " aid = " + aid + " title = "
				+ title + " status = " + status;
	}

}
