/*
 * A handler that assigns a pending item list to a BasePagerAdapter when a message is handled on
 * its looper. The message's contents are ignored, so any message sent to it performs the same
 * assignment.
 */
package com.letv.android.letvlive.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

final class PagerDataHandler extends Handler {
    final BasePagerAdapter outer;
    final List pendingItems;

    PagerDataHandler(BasePagerAdapter outer, Looper looper, List items) {
        super(looper);
        this.outer = outer;
        this.pendingItems = items;
    }

    @Override
    public final void handleMessage(Message msg) {
        outer.items = pendingItems;
    }
}
