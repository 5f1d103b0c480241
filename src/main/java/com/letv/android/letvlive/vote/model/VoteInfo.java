/*
 * Holds one poll as parsed from an HTTP response: its channel id, guide text, poll title and a
 * list of VoteOption entries. Fields are only set and read through the plain accessors below, with
 * no checks.
 */
package com.letv.android.letvlive.vote.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 *
 * 大票选的实体类.
 */
public class VoteInfo extends LetvHttpBaseModel {

	private String channelId;
	private String guideTitle;
	/**
	 * Stays null until setOptions is called, and getOptions returns the stored list itself.
	 */
	private List<VoteOption> options;
	private String voteTitle;

	/**
	 * 
	 * 获取频道Id
	 * @return 频道Id
	 */
	public String getChannelId() {
		return channelId;
	}

	/**
	 * 
	 * 获取引导语
	 * @return 引导语
	 */
	public String getGuideTitle() {
		return guideTitle;
	}

	/**
	 * 
	 * 获取选项
	 * @return 选项
	 */
	public List<VoteOption> getOptions() {
		return options;
	}

	/**
	 * 
	 * 获取投票标题
	 * @return 投票标题
	 */
	public String getVoteTitle() {
		return voteTitle;
	}

	/**
	 * 
	 * 设置频道Id
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * 
	 * 设置引导语
	 */
	public void setGuideTitle(String guideTitle) {
		this.guideTitle = guideTitle;
	}

	/**
	 * 
	 * 设置选项
	 */
	public void setOptions(List<VoteOption> options) {
		this.options = options;
	}

	/**
	 * 设置投票标题
	 */
	public void setVoteTitle(String voteTitle) {
		this.voteTitle = voteTitle;
	}

}
