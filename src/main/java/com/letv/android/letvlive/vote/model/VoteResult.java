/*
 * Carries one field, vresult, a string-to-string map on top of the base HTTP model, set and read
 * through plain accessors.
 */
package com.letv.android.letvlive.vote.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.Map;

/**
 * 投票结果: the votes counted per option.
 */
public class VoteResult extends LetvHttpBaseModel {

	private Map<String, String> vresult;

	public Map<String, String> getVresult() {
		return vresult;
	}

	public void setVresult(Map<String, String> vresult) {
		this.vresult = vresult;
	}
}
