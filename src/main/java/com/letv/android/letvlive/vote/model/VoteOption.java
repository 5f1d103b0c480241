package com.letv.android.letvlive.vote.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * 投票选项.
 */
public class VoteOption extends LetvHttpBaseModel {
	private String optId;
	private int optNum;
	private String optPic;
	private String optTitle;

	/**
	 * 获取选项ID
	 * 
	 * @return String
	 */
	public String getOptId() {
		return optId;
	}

	/**
	 * 获取选项个数
	 * 
	 * @return int
	 */
	public int getOptNum() {
		return optNum;
	}

	/**
	 * 获取选项图片
	 * 
	 * @return String
	 */
	public String getOptPic() {
		return optPic;
	}

	/**
	 * 获取选项标题
	 * 
	 * @return String
	 */
	public String getOptTitle() {
		return optTitle;
	}

	/**
	 * 设置选项ID
	 * 
	 * @param optId
	 *            选项ID
	 */
	public void setOptId(String optId) {
		this.optId = optId;
	}

	/**
	 * 设置选项个数
	 * 
	 * @param optNum
	 *            选项个数
	 */
	public void setOptNum(int optNum) {
		this.optNum = optNum;
	}

	/**
	 * 设置选项图片
	 * 
	 * @param optPic
	 *            图片
	 */
	public void setOptPic(String optPic) {
		this.optPic = optPic;
	}

	/**
	 * 设置选项标题
	 * 
	 * @param optTitle
	 *            选项标题
	 */
	public void setOptTitle(String optTitle) {
		this.optTitle = optTitle;
	}

}
