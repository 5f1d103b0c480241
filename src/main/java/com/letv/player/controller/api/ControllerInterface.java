/*
 * Declares the calls a player controller answers: source setup, listeners, position and size
 * queries, seeking and transport. Two MediaSource types meet here: the model one is something to
 * play, and the player one receives events.
 */
package com.letv.player.controller.api;

import android.media.MediaPlayer;

import com.letv.media.model.MediaSource;

/**
 * Control of one player: its source, transport, position and event listeners. Positions are in
 * milliseconds.
 */
public interface ControllerInterface {
    void setSource(MediaSource mediaSource);

    void setDataSource(String path);

    /**
     * position is where playback begins, in the same milliseconds as the queries.
     */
    void setDataSourceAt(String path, int position);

    void setPlayUrl(String url);

    void setMediaEventListener(com.letv.media.player.MediaSource listener);

    void setPlayerCallback(com.letv.media.player.MediaSource listener);

    void addEventListener(com.letv.media.player.MediaSource listener);

    int getCurrentPosition();

    int getPosition();

    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    MediaPlayer getMediaPlayer();

    void setLooping(boolean looping);

    void seekTo(int position);

    void pauseForSeek();

    void beginSeek();

    void endSeek();

    void updateBuffering();

    boolean isPrepared();

    boolean isPlaying();

    void prepareAsync();

    void start();

    void resume();

    void pause();

    void stop();
}
