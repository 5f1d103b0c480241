/*
 * Describes one watermark entry as four raw strings: offset, last time, position and image URL.
 * These entries make up the list inside WatermarksData when WatermarkRequest parses a response,
 * and no field is converted or validated here.
 */
package com.letv.android.letvlive.watermark.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class SingleWatermarkData extends LetvHttpBaseModel {
    private String lasttime;
    private String offset;
    private String position;
    private String url;

    public String getLasttime() {
        return this.lasttime;
    }

    public String getOffset() {
        return this.offset;
    }

    public String getPosition() {
        return this.position;
    }

    public String getUrl() {
        return this.url;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SingleWatermark: [offset = " + this.offset + ", lasttime = " + this.lasttime
                + ", position = " + this.position + ", url = " + this.url + "]";
    }
}
