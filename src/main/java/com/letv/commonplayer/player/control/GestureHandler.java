/*
 * Maps touch gestures onto the control. A single tap pauses the player for seeking and records the
 * position to seek from. A seek gesture passes a fraction to seekByProgress, and a drag scrolls
 * the position through scrollSeek. Each callback returns false.
 */
package com.letv.commonplayer.player.control;

import com.letv.commonplayer.GestureListener;
import com.letv.commonplayer.player.model.PlayItem.VideoType;
import com.letv.tracker.enums.Operation;

final class GestureHandler extends GestureListener {
    final BasePlayerControl control;

    GestureHandler(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final boolean onSingleTap() {
        if (this.control.player != null) {
            this.control.player.pauseForSeek();
            // SeekBarListener.onSeekStart records the same seekBase when a seek-bar drag begins.
            this.control.seekBase = this.control.player.getPosition();
        }
        this.control.logger.debug("handleTouchEventDown，开始手势滑动进度条");
        return false;
    }

    @Override
    public final boolean onSeek(float percent) {
        this.control.seekByProgress(percent);
        return false;
    }

    @Override
    public final boolean onVolumeDrag(float percent, boolean vertical) {
        // Skipped once playback has stopped or completed. Otherwise pendingResume is set before
        // any seek, even for live streams, which skip the seek below.
        if (!(this.control.state == PlayerState.STOPED || this.control.state == PlayerState.COMPLETED)) {
            this.control.pendingResume = true;
            this.control.logger.debug("handleLandscapeScroll，手势滑动进度条");
            // live streams cannot be seeked
            if (!(this.control.videoModel == null || this.control.videoModel.getVideoType() == VideoType.LIVE)) {
                // Bar drags in SeekBarListener set Operation.Drag instead.
                this.control.operation = Operation.Slide;
                BasePlayerControl.scrollSeek(this.control, percent, vertical);
            }
        }
        return false;
    }
}
