/*
 * On touch-down on the loading tip view, it reports an exposure event, shows the program overlay
 * and reloads the channel's programs non-silently so the loading layout appears.
 */
package com.letv.android.letvlive.player.controller.program;

import android.view.MotionEvent;
import android.view.View;

final class LoadingTouchListener implements View.OnTouchListener {
    final ProgramListViewController controller;

    LoadingTouchListener(final ProgramListViewController programListViewController) {
        this.controller = programListViewController;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.controller.reportExpose();
                this.controller.showProgramView();
                this.controller.loadPrograms(this.controller.channel.channelId, false);
                // Consuming the down event lets this view receive the rest of the gesture; other
                // actions return false.
                flag = true;
                break;
        }
        return flag;
    }
}
