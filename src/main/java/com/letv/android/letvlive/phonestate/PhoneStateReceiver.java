/*
 * Reacts to call-state broadcasts by asking TelephonyManager for the current call state, logging
 * it and passing it on to a PhoneStateListener as idle, ringing or off-hook. After clearListener
 * the receiver still logs each broadcast but notifies no one.
 */
package com.letv.android.letvlive.phonestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

/**
 * 电话呼叫广播接收者.
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * 电话呼叫监听器.
     */
    private PhoneStateListener listener;

    /**
     * PhoneStateReceiver.
     * @param listener
     *            电话呼叫监听器
     */
    public PhoneStateReceiver(final PhoneStateListener listener) {
        this.listener = listener;
    }

    /**
     * 清理掉电话呼叫监听器.
     */
    public final void clearListener() {
        // A null listener is tolerated, because onReceive checks it before each callback; this
        // detaches the listener without unregistering the receiver.
        listener = null;
    }

    /**
     * onReceive.
     * @param context
     *            context
     * @param intent
     *            intent
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // 获取电话服务
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The state is read from the system service when the broadcast arrives, not from the
        // intent's extras.
        final int telephonyState = telephonyManager.getCallState();
        switch (telephonyState) {
        // 空闲
        case TelephonyManager.CALL_STATE_IDLE:
            Logger.log(StatTag.PhoneStateReceiver, "CALL_STATE_IDLE");
            if (listener != null) {
                listener.onCallIdle();
            }
            break;
        // 响铃
        case TelephonyManager.CALL_STATE_RINGING:
            Logger.log(StatTag.PhoneStateReceiver, "CALL_STATE_RINGING");
            if (listener != null) {
                listener.onCallRinging();
            }
            break;
        // 接听
        case TelephonyManager.CALL_STATE_OFFHOOK:
            Logger.log(StatTag.PhoneStateReceiver, "CALL_STATE_OFFHOOK");
            if (listener != null) {
                listener.onCallOffhook();
            }
            break;

        // Any other state value is ignored, with no log line and no callback.
        default:
            break;
        }
    }
}
