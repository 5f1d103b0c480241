package com.letv.android.letvlive.multistream;

import com.letv.media.player.MediaSource;

/**
 * 播放事件适配器: every player event does nothing, so a listener overrides only the ones it needs.
 */
public class PlayerEventAdapter implements MediaSource {

    @Override
    public void onPrepared() {
    }

    @Override
    public void onFirstFrame() {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onError(int what, int extra) {
    }

    @Override
    public void onNeedBuffer() {
    }

    @Override
    public void onBufferComplete() {
    }

    @Override
    public void onBufferProgress(int progress) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onSeekEnded() {
    }

    @Override
    public void onMediaInfo() {
    }
}
