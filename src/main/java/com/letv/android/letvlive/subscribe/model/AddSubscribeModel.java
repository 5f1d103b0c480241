/*
 * Bean on the HTTP base model holding a source ID, source type, title and the boolean v. Each
 * field has a plain getter and setter with no checks, so a field stays null or false until it is
 * set.
 */
package com.letv.android.letvlive.subscribe.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class AddSubscribeModel extends LetvHttpBaseModel {
    private String sourceID;
    private String sourceType;
    private String title;
    private boolean v;

    public String getSourceID() {
        return sourceID;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isV() {
        return v;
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

    public void setV(boolean v) {
        this.v = v;
    }
}
