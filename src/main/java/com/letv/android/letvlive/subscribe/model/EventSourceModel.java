/*
 * Pairs a source type with a source ID on the HTTP base model.
 */
package com.letv.android.letvlive.subscribe.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class EventSourceModel extends LetvHttpBaseModel {
    String sourceID;
    String sourceType;

    /**
     * Arguments come type first, then ID, the reverse of the field order, so swapped arguments end
     * up in the wrong fields without any error.
     */
    public EventSourceModel(String sourceType, String sourceID) {
        this.sourceID = sourceID;
        this.sourceType = sourceType;
    }

    public String getSourceID() {
        return sourceID;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

}
