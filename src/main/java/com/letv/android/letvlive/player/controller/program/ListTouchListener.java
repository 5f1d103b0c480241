/*
 * Cancels the pending auto-hide of the program overlay when the user touches down on the list. It
 * returns false so the RecyclerView still receives the touch and can scroll.
 */
package com.letv.android.letvlive.player.controller.program;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchListener implements View.OnTouchListener {
    final ProgramListViewController controller;

    ListTouchListener(final ProgramListViewController programListViewController) {
        this.controller = programListViewController;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.controller.logger.debug("cancelDelayClose");
                this.controller.cancelDelayClose();
                break;
        }
        return flag;
    }
}
