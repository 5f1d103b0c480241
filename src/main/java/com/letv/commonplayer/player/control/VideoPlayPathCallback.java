/*
 * Handles the answer to an on-demand video's play-path request. On success the control ends path
 * loading, gives the model to the view and keeps the play response, which onPrepared later uses
 * for the trial check. It then calls performPlay. Any other result records the code with the
 * tracker and goes to path-error handling.
 */
package com.letv.commonplayer.player.control;

import com.letv.mobile.core.util.StringUtils2;
import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.model.VideoPlayModel;

final class VideoPlayPathCallback implements PlayItem.PlayPathCallback {
    final BasePlayerControl control;

    VideoPlayPathCallback(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void onGetPlayPath(VideoPlayModel<?> model, int code) {
        // ignore results for a model that is no longer current
        if (model == this.control.videoModel) {
            this.control.logger.info("onGetPlayPath,code:" + code);
            // Success needs both code 0 and a non-empty play path; a zero code with an empty path
            // still counts as failure.
            if (code == 0 && !StringUtils2.isEmpty(this.control.videoModel.getPlayPath())) {
                BasePlayerControl.finishPathLoading(this.control);
                this.control.playerView.setPlayItem(this.control.videoModel);
                this.control.playResponse = this.control.videoModel.getPlayReponseModel();
                this.control.performPlay();
                return;
            }
            this.control.tracker.trackError("" + code);
            BasePlayerControl.finishPathLoading(this.control);
            BasePlayerControl.handlePathError(this.control);
        }
    }
}
