/*
 * Holds a channel id together with its list of ProgramItem entries.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class ProgramItemList extends LetvHttpBaseModel {

	private List<ProgramItem> programs;
	/**
	 * channelId starts as an empty string, so it stays non-null unless it is set to null, while
	 * programs starts as null.
	 */
	private String channelId = "";

	public String getChannelId() {
		return channelId;
	}

	public List<ProgramItem> getPrograms() {
		return programs;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setPrograms(List<ProgramItem> programs) {
		this.programs = programs;
	}

}
