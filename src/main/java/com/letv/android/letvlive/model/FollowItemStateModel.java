/*
 * Pairs a tag id with a boolean attention flag that defaults to false; the setter is named
 * setIsAttention while the getter is isAttention.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * 标签关注状态对象
 */
public class FollowItemStateModel extends LetvHttpBaseModel {

    private String tagID;
    private boolean isAttention;

    public String getTagID() {
        return tagID;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }
}
