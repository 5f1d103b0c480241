/*
 * Process-wide holder of the current push link: a connected flag that starts false and the peer's
 * PushPackageInfo, which starts null. The two values are set independently, so package info can
 * exist while the flag is false, or the other way round; PushUtils checks both.
 */
package com.letv.android.letvlive.push.model;

/**
 * 当前用户的一些信息
 * 
 *
 */
public class PushUserInfo {
    // 单例
    private static PushUserInfo instance;

    private PushPackageInfo mPackageInfo;

    private boolean isConnected;

    private PushUserInfo() {
        isConnected = false;
    }

    /**
     * Creates the instance under a class lock on first use; later calls return it without locking.
     */
    public static PushUserInfo getInstance() {
        if (instance == null) {
            synchronized (PushUserInfo.class) {
                if (instance == null)
                    instance = new PushUserInfo();
            }
        }
        return instance;
    }

    public PushPackageInfo getPackageInfo() {
        return mPackageInfo;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setPackageInfo(PushPackageInfo packageInfo) {
        this.mPackageInfo = packageInfo;
    }

}
