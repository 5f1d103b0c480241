/*
 * Handles the answer to a live stream's play-path request, and drops results for any model other
 * than the control's current one. On code 0 with a non-empty path it ends path loading, gives the
 * model to the view, keeps the live response and signals the path ready. Any other outcome records
 * the code as an error and goes to path-error handling.
 */
package com.letv.commonplayer.player.control;

import com.letv.mobile.core.util.StringUtils2;
import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.model.VideoPlayModel;

final class LivePlayPathCallback implements PlayItem.PlayPathCallback {
    final BasePlayerControl control;

    LivePlayPathCallback(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void onGetPlayPath(VideoPlayModel<?> model, int code) {
        // Identity comparison, so an answer for an earlier model cannot change the current one.
        if (model == this.control.videoModel) {
            this.control.logger.info("onGetPlayLivePath,code:" + code);
            if (code == 0 && !StringUtils2.isEmpty(this.control.videoModel.getPlayPath())) {
                BasePlayerControl.finishPathLoading(this.control);
                this.control.playerView.setPlayItem(this.control.videoModel);
                this.control.liveResponse = this.control.videoModel.getPlayLiveReponseModel();
                // Only play type 1 also calls performPlay after onLivePathReady. Other types, or a
                // null response, get only onLivePathReady.
                if (this.control.liveResponse != null && this.control.liveResponse.getPlayType() == 1) {
                    BasePlayerControl.onLivePathReady(this.control);
                    this.control.performPlay();
                    return;
                }
                BasePlayerControl.onLivePathReady(this.control);
                return;
            }
            this.control.tracker.trackError("" + code);
            BasePlayerControl.finishPathLoading(this.control);
            BasePlayerControl.handlePathError(this.control);
        }
    }
}
