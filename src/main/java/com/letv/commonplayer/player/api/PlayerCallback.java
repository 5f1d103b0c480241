package com.letv.commonplayer.player.api;

import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.model.PlayItem.StreamCodeInfo;

/**
 * Listener for player events: play item changes, reset, stream code switches (old and new passed
 * together) and buffering state changes.
 */
public interface PlayerCallback {

    /**
     * do sth on playItem changed
     *
     * @param playItem new playItem
     */
    void onPlayItemChanged(PlayItem playItem);

    /**
     * do sth on reset
     */
    void onReset();

    /**
     * do sth on stream code changed
     */
    void onStreamCodeChanged(StreamCodeInfo oldSc, StreamCodeInfo newSc);

    /**
     * observe buffering state changed
     */
    void onBufferingChanged(boolean isBuffering);
}
