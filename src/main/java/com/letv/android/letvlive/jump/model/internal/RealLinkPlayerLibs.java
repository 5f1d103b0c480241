/*
 * Plain record of a play address: a location string and start, end, clip and current times stored
 * as longs. The code checks neither the time values nor how they relate to each other.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.common.Record;

/**
 * 播放地址的实体JavaBean
 */
public class RealLinkPlayerLibs implements Record {
    private static final long serialVersionUID = -7183022964295045885L;
    private long startTime;
    private long endTime;
    private long clipTime;
    private long curTime;
    private String location;

    public long getClipTime() {
        return clipTime;
    }

    public long getCurTime() {
        return curTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setClipTime(long clipTime) {
        this.clipTime = clipTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Returns only the location, which is null until setLocation is called, so printing this
        // object shows the address but none of the times.
        return location;
    }
}
