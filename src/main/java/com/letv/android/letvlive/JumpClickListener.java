/*
 * View click listener that first reports click event "4.6" to the tracker and then opens the
 * default search through JumpLauncher, using the held activity as the context.
 */
package com.letv.android.letvlive;

import android.view.View;

import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.tracker.enums.EventType;

final class JumpClickListener implements View.OnClickListener {
    final LiveActivity activity;

    JumpClickListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void onClick(View view) {
        AgnesUtil.reportEvent("4.6", EventType.Click);
        JumpLauncher.jumpToDefaultSearch(this.activity);
    }
}
