/*
 * One shared instance keeps the gap between the device clock and a server timestamp, in seconds,
 * so later calls can estimate server time.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.common.Record;

/**
 * 播放器时间管理的实体JavaBean
 */
public class ExpireTimeBeanPlayerLibs implements Record {
	private static final long serialVersionUID = 3959343651415230638L;
	/** 时间偏移量（秒） */
	private int offset;
	/** 单例模式 */
	private static final ExpireTimeBeanPlayerLibs instance = new ExpireTimeBeanPlayerLibs();

	/** 单例构造函数 */
	private ExpireTimeBeanPlayerLibs() {
	}
	
	public static ExpireTimeBeanPlayerLibs getTm() {
		return instance;
	}

    /**
     * 返回当前服务器时间（秒）
     */
    public int getCurServerTime() {
        // Example: a device clock of 1000 s and a server value of 990 s give offset 10, so this
        // returns device seconds minus 10.
        return (int) (System.currentTimeMillis() / 1000 - offset);
    }
	
	public boolean hasInit() {
		// Also returns false after an update where both clocks matched exactly, because the offset
		// is then 0.
		return offset != 0;
	}

	/**
	 * 根据服务器时间戳更新时间偏移量
	 */
	public void updateTimestamp(int data) {
		offset = (int) (System.currentTimeMillis() / 1000 - data);
	}

}
