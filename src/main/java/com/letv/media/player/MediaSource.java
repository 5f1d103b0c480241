package com.letv.media.player;

/**
 * Events of a media player, as the controller bridges them from the platform player.
 */
public interface MediaSource {
    void onPrepared();

    void onFirstFrame();

    void onCompletion();

    void onError(int what, int extra);

    void onNeedBuffer();

    void onBufferComplete();

    void onBufferProgress(int progress);

    void onSeekComplete();

    void onSeekEnded();

    void onMediaInfo();
}
