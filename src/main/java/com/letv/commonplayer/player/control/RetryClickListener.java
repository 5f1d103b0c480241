/*
 * Click handler for retry: restarts playback from the start without hiding tips first.
 */
package com.letv.commonplayer.player.control;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final BasePlayerControl control;

    RetryClickListener(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void onClick(View view) {
        BasePlayerControl.playFromStart(this.control);
    }
}
