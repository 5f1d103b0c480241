/*
 * Shared-element transition callback that sets the activity's touchConsumed flag while a
 * transition runs: true when it starts and false when it ends. Each override calls the superclass
 * method before setting the flag.
 */
package com.letv.android.letvlive;

import android.app.SharedElementCallback;
import android.view.View;

import java.util.List;

final class SharedElementListener extends SharedElementCallback {
    final LiveActivity activity;

    SharedElementListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void onSharedElementEnd(List<String> list, List<View> list2, List<View> list3) {
        super.onSharedElementEnd(list, list2, list3);
        this.activity.touchConsumed = false;
    }

    public final void onSharedElementStart(List<String> list, List<View> list2, List<View> list3) {
        super.onSharedElementStart(list, list2, list3);
        this.activity.touchConsumed = true;
    }
}
