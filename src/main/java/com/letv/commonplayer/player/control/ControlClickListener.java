/*
 * Click handler for a tip on the player view. It hides the shown tip and then restarts playback
 * from the beginning.
 */
package com.letv.commonplayer.player.control;

import android.view.View;

final class ControlClickListener implements View.OnClickListener {
    final BasePlayerControl control;

    ControlClickListener(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void onClick(View view) {
        this.control.playerView.hideTips();
        BasePlayerControl.playFromStart(this.control);
    }
}
