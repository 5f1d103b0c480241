/*
 * Carries the watermark settings of one channel: its id, a type string and a list of
 * SingleWatermarkData entries, all filled when WatermarkRequest's fastjson parse runs.
 */
package com.letv.android.letvlive.watermark.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class WatermarksData extends LetvHttpBaseModel {
    private String channelId;
    private String type;
    /**
     * fastjson matches this property through the setWartermark name, so the response key must use
     * this exact spelling or the list stays unfilled.
     */
    private List<SingleWatermarkData> wartermark;

    public String getChannelId() {
        return this.channelId;
    }

    public String getType() {
        return this.type;
    }

    public List<SingleWatermarkData> getWartermark() {
        return this.wartermark;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWartermark(List<SingleWatermarkData> wartermarkList) {
        this.wartermark = wartermarkList;
    }

    @Override
    public String toString() {
        return new StringBuilder(
                "WATERMARK: [ channelId = ").append(this.channelId).append(", type = ").append(
                this.type).append(", watermark = ").append(
                this.wartermark == null ? "null" : this.wartermark.toString()).append("]")
                .toString();
    }
}
