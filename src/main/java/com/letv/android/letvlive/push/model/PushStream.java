/*
 * A serializable record of one stream of a channel: its rate type, stream url, code, display name
 * and an int order, with plain getters and setters and no checks.
 */
package com.letv.android.letvlive.push.model;

import java.io.Serializable;

/**
 * One stream of a channel handed on with a push.
 */
public class PushStream implements Serializable {

    /**
     * A fixed serialVersionUID lets objects written before compatible changes to the class still
     * be read back.
     */
    private static final long serialVersionUID = 1L;

    private String rateType;
    private String streamUrl;
    private String code;
    private String name;
    /**
     * Stays 0 when unset; nothing in this class sorts or compares by it.
     */
    private int order;

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
