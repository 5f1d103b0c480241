/*
 * Handles the stop-service sheet: only a press on its confirm button releases the players and
 * restarts the app, and any other view does nothing.
 */
package com.letv.android.letvlive.update;

import android.view.View;

import com.letv.android.letvlive.LiveApplication;

final class StopServiceClickListener implements View.OnClickListener {
    final UpdateDialog owner;

    StopServiceClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (view == owner.stopServiceDialog.getBtn_confirm()) {
            owner.activity.releasePlayers();
            LiveApplication.restartApp();
        }
    }
}
