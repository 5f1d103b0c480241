/*
 * Cancels the overlay's pending auto-hide when any program item is touched down, so the overlay
 * stays open while the user handles items; other touch actions are ignored.
 */
package com.letv.android.letvlive.player.controller.program;

import android.view.MotionEvent;

import com.letv.android.letvlive.adapter.ItemTouchListener;

final class ProgramTouchListener implements ItemTouchListener {
    final ProgramListViewController controller;

    ProgramTouchListener(final ProgramListViewController programListViewController) {
        this.controller = programListViewController;
    }

    @Override
    public final void onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.controller.logger.debug("cancelDelayClose");
                this.controller.cancelDelayClose();
                break;
        }
    }
}
