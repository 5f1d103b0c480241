/*
 * Click handler for the play button. It shows a network-type toast when
 * BasePlayerControl.isPlayingState accepts the current network type. Then it hides tips and marks
 * the DLNA notice as shown before choosing how to play.
 */
package com.letv.commonplayer.player.control;

import android.view.View;

import com.letv.mobile.core.util.NetworkUtils;
import com.letv.commonplayer.player.settings.DlnaSettings;
import com.letv.commonplayer.player.view.MessageToast;
import com.letv.resource.ResString;

final class PlayButtonClickListener implements View.OnClickListener {
    final BasePlayerControl control;

    PlayButtonClickListener(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void onClick(View view) {
        if (BasePlayerControl.isPlayingState(NetworkUtils.getNetworkType())) {
            MessageToast.showMessageRes(ResString.networkTypeTip);
        }
        this.control.playerView.hideTips();
        DlnaSettings.markDlnaShown();
        // Position 0 restarts from the start. Otherwise onPlayStarted runs only while isPlaying is
        // true, and a non-playing player at a non-zero position is left as it is.
        if (this.control.getCurrentPosition() == 0) {
            BasePlayerControl.playFromStart(this.control);
        } else if (this.control.isPlaying()) {
            this.control.onPlayStarted();
        }
    }
}
