/*
 * Serializable holder for a list of ChannelInfo branches; toString prints them through
 * List.toString.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;
import java.util.List;

// 多分支的 数据模型
public class MultiProgramModel extends LetvHttpBaseModel implements Serializable {
	private static final long serialVersionUID = 7684046900222071616L;
	/**
	 * branches is null until setBranches is called, and the getter returns the stored list itself.
	 */
	private List<ChannelInfo> branches;
	
	public List<ChannelInfo> getBranches() {
		return branches;
	}

	public void setBranches(List<ChannelInfo> branches) {
		this.branches = branches;
	}

	@Override
	public String toString() {
		return "MultiProgramModel [branches=" + branches + "]";
	}

}
