/*
 * Serializable description of one live stream: its definition name and order, rate type, stream
 * id, playback URL and stream name.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;

public class Stream extends LetvHttpBaseModel implements Serializable {
    /**
     *  serialVersionUID
     */
    private static final long serialVersionUID = 2704273891364214240L;

    public String code;

    /**
     *  流清晰度的名称
     */
    public String name;

    /**
     * 流的顺序
     */
    public int order;

    public String streamId;

    /**
     * 码率类型
     */
    public String rateType;

    /**
     * 直播流路径
     */
    public String streamUrl;

    /**
     * 流名称
     */
    public String streamName;

    public Stream() {
    }

    /**
     * Sets only the rate type, stream name and URL. The code, name and streamId fields stay null
     * and order stays 0.
     */
    public Stream(final String rateType,final String streamName,final String streamUrl) {
        this.streamUrl = streamUrl;
        this.streamName = streamName;
        this.rateType = rateType;
    }
}
