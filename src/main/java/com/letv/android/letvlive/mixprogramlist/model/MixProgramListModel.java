/*
 * A response model for a program list: a title, a MixProgramListTypeCounts value and a list of
 * ChannelInfo entries, stored and returned as given with no copying or checks, so each may be
 * null.
 */
package com.letv.android.letvlive.mixprogramlist.model;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 节目单详情: its title, the counts per channel type and the channels.
 */
public class MixProgramListModel extends LetvHttpBaseModel {

    private String title;

    private MixProgramListTypeCounts typeCounts;

    private List<ChannelInfo> channelList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MixProgramListTypeCounts getTypeCounts() {
        return typeCounts;
    }

    public void setTypeCounts(MixProgramListTypeCounts typeCounts) {
        this.typeCounts = typeCounts;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this model.
     */
    public List<ChannelInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelInfo> channelList) {
        this.channelList = channelList;
    }
}
