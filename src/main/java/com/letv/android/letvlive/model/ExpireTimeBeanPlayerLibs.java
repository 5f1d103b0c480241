/*
 * Single eagerly created shared instance that tracks the gap, in seconds, between the device clock
 * and the server clock.
 */
package com.letv.android.letvlive.model;

import com.letv.common.Record;

/**
 * 系统过期时间管理对象
 */
public class ExpireTimeBeanPlayerLibs implements Record {

    private static final long serialVersionUID = 4838715271519518871L;
    // 单例模式
    private static final ExpireTimeBeanPlayerLibs timeManager = new ExpireTimeBeanPlayerLibs();
    /**
     * offset is device seconds minus server seconds. For example, device 1000 and server 990 give
     * 10, so getCurServerTime at device 1005 returns 995.
     */
    private int offset;

    private ExpireTimeBeanPlayerLibs() {

    }

    public static ExpireTimeBeanPlayerLibs getTm() {
        return timeManager;
    }

    /**
     * 获得当前的服务器时间（秒）
     */
    public int getCurServerTime() {
        return (int) (System.currentTimeMillis() / 1000 - offset);
    }

    public boolean hasInit() {
        return offset != 0;
    }

    /**
     * 根据服务器时间（秒）更新与客户端时间的差值
     */
    public void updateTimestamp(int serverTime) {
        this.offset = (int) (System.currentTimeMillis() / 1000 - serverTime);
    }

}
