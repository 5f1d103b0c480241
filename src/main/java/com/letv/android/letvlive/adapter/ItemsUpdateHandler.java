/*
 * Handler that, on handling any message on its looper, replaces the owner PagerViewAdapter's items
 * with the list it was built with.
 */
package com.letv.android.letvlive.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

final class ItemsUpdateHandler extends Handler {

    final List pendingItems;
    final PagerViewAdapter owner;

    ItemsUpdateHandler(PagerViewAdapter adapter, Looper main, List items) {
        super(main);
        owner = adapter;
        pendingItems = items;
    }

    @Override
    public final void handleMessage(Message msg) {
        owner.items = pendingItems;
    }
}
