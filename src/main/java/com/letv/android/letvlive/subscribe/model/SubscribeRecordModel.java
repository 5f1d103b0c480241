/*
 * Bean for one subscription record: app ID, user ID, source ID and type, event title and the
 * channel the record belongs to, each with a plain getter and setter.
 */
package com.letv.android.letvlive.subscribe.model;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.http.model.LetvHttpBaseModel;

public class SubscribeRecordModel extends LetvHttpBaseModel {
    /** 应用id */
    private String appId;
    /** 频道信息 */
    private ChannelInfo channel;
    private String sourceID;
    private String sourceType;
    /** 事件标题 */
    private String title;
    /** 用户id */
    private String userId;

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the stored ChannelInfo reference itself, so changes made through it show up in this
     * record.
     */
    public ChannelInfo getChannel() {
        return channel;
    }

    public String getSourceID() {
        return sourceID;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(ChannelInfo channel) {
        this.channel = channel;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints only the channel, through ChannelInfo's own toString. Records that differ only in IDs
     * or title therefore print the same, and a null channel prints as null.
     */
    @Override
    public String toString() {
        return "SubscribeRecordModel [ channelInfo = " + channel + "]";
    }

}
