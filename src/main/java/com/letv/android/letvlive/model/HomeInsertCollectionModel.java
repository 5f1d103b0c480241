/*
 * Groups a category id with a list of ChannelInfo entries.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class HomeInsertCollectionModel extends LetvHttpBaseModel {

    private String categoryId;
    private List<ChannelInfo> channels;

    public String getCategoryId() {
        return categoryId;
    }
    public List<ChannelInfo> getChannels() {
        return channels;
    }
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
    }

    /**
     * Builds its text through List.toString, which calls toString on each ChannelInfo, and prints
     * null when channels is unset.
     */
    @Override
    public String toString() {
        return "HomeInsertCollectionModel [categoryId=" + categoryId + ", channels=" + channels + "]";
    }

}
