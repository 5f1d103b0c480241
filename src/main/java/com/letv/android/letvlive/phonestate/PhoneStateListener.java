package com.letv.android.letvlive.phonestate;

/**
 * 电话状态监听器.
 */
public interface PhoneStateListener {
    /**
     * 电话空闲.
     */
    void onCallIdle();

    /**
     * 电话呼叫响铃时.
     */
    void onCallRinging();

    /**
     * 电话接通时.
     */
    void onCallOffhook();
}
