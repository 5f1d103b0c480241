/*
 * Reloads the current channel's programs non-silently, so the loading layout shows again and
 * ProgramHandler redraws the result.
 */
package com.letv.android.letvlive.player.controller.program;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final ProgramListViewController controller;

    RetryClickListener(final ProgramListViewController programListViewController) {
        this.controller = programListViewController;
    }

    @Override
    public final void onClick(final View v) {
        this.controller.loadPrograms(this.controller.channel.channelId, false);
    }
}
