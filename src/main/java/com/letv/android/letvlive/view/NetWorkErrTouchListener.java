/*
 * Consumes every touch on the network error layout, so the views underneath never get the touches.
 */
package com.letv.android.letvlive.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截下层的touch事件
 */
final class NetWorkErrTouchListener implements View.OnTouchListener {
    final NetWorkErrLayout owner;

    NetWorkErrTouchListener(NetWorkErrLayout netWorkErrLayout) {
        owner = netWorkErrLayout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
