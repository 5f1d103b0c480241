/*
 * Wraps one VideoPlayer. init registers this object for six MediaPlayer callbacks, and each
 * callback is relayed to every registered listener as the matching event. Calls that use the
 * player pass straight to it and return 0, null or false, or do nothing, until init has bound one.
 * Three flags tie the calls together: prepared follows onPrepared and is cleared by a new source,
 * stop or an error; looping waits to be applied in onPrepared; seeking, set by beginSeek and
 * cleared by endSeek, holds back onSeekEnded.
 */
package com.letv.player.controller;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.letv.component.player.VideoPlayer;
import com.letv.media.model.MediaSource;
import com.letv.player.controller.base.ControllerBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a VideoPlayer and turns its MediaPlayer callbacks into MediaSource events for the
 * listeners: prepared, first frame, buffering start/end/progress, seek, completion and error.
 */
public final class PlayerController extends ControllerBase implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * Every dispatch loops over a copy, so a listener may add or replace listeners inside its
     * callback without a ConcurrentModificationException.
     */
    private final List<com.letv.media.player.MediaSource> listeners = new ArrayList<com.letv.media.player.MediaSource>();

    private VideoPlayer player;

    private boolean prepared;

    private boolean looping;

    private boolean seeking;

    /**
     * The context is not kept; calls that use the player do nothing until init binds one.
     */
    public PlayerController(Context context) {
    }

    @Override
    public void init(VideoPlayer player, Context context) {
        // Without these registrations no MediaPlayer callback reaches the listeners.
        this.player = player;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekCompleteListener(this);
    }

    @Override
    public View getView() {
        return player == null ? null : player.getVideoView();
    }

    @Override
    public void setSource(MediaSource mediaSource) {
        // Only the source's url is used.
        setDataSource(mediaSource.getUrl());
    }

    @Override
    public void setDataSource(String path) {
        setDataSourceAt(path, 0);
    }

    @Override
    public void setPlayUrl(String url) {
        setDataSourceAt(url, 0);
    }

    @Override
    public void setDataSourceAt(String path, int position) {
        // Cleared first so isPrepared stays false until the new path reports onPrepared; a null
        // path or an unbound player changes nothing else.
        prepared = false;
        if (player != null && path != null) {
            player.setVideoPath(path);
            // Seeks right after setting the path; a position of 0 or less skips the seek.
            if (position > 0) {
                player.seekTo(position);
            }
        }
    }

    @Override
    public void setMediaEventListener(com.letv.media.player.MediaSource listener) {
        // Replaces all listeners; a null listener leaves none.
        listeners.clear();
        addEventListener(listener);
    }

    @Override
    public void setPlayerCallback(com.letv.media.player.MediaSource listener) {
        setMediaEventListener(listener);
    }

    @Override
    public void addEventListener(com.letv.media.player.MediaSource listener) {
        // Null is ignored; a listener added twice gets each event twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public int getPosition() {
        return getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public int getVideoWidth() {
        // Read from the underlying MediaPlayer; 0 when there is none.
        MediaPlayer mp = getMediaPlayer();
        return mp == null ? 0 : mp.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        MediaPlayer mp = getMediaPlayer();
        return mp == null ? 0 : mp.getVideoHeight();
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return player == null ? null : player.getMediaPlayer();
    }

    /** Applied to each player once it is prepared. */
    @Override
    public void setLooping(boolean looping) {
        // Only stored here. A player that is already prepared keeps its current looping until it
        // prepares again.
        this.looping = looping;
    }

    @Override
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public void pauseForSeek() {
        pause();
    }

    @Override
    public void beginSeek() {
        // While set, onSeekComplete sends onSeekComplete but not onSeekEnded.
        seeking = true;
    }

    @Override
    public void endSeek() {
        seeking = false;
    }

    @Override
    public void updateBuffering() {
        if (player != null) {
            // Pushes the player's current buffer percentage on demand, as the same event
            // onBufferingUpdate sends.
            for (com.letv.media.player.MediaSource l : new ArrayList<com.letv.media.player.MediaSource>(listeners)) {
                l.onBufferProgress(player.getBufferPercentage());
            }
        }
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** The player prepares itself once its path is set. */
    @Override
    public void prepareAsync() {
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        // Cleared even when no player is bound, so isPrepared turns false in every case.
        prepared = false;
        if (player != null) {
            player.stopPlayback();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Looping is applied here, once per prepared player.
        mp.setLooping(looping);
        for (com.letv.media.player.MediaSource l : new ArrayList<com.letv.media.player.MediaSource>(listeners)) {
            l.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        for (com.letv.media.player.MediaSource l : new ArrayList<com.letv.media.player.MediaSource>(listeners)) {
            l.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true tells MediaPlayer the error is handled, so it does not also call
        // onCompletion.
        prepared = false;
        for (com.letv.media.player.MediaSource l : new ArrayList<com.letv.media.player.MediaSource>(listeners)) {
            l.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        for (com.letv.media.player.MediaSource l : new ArrayList<com.letv.media.player.MediaSource>(listeners)) {
            // The three known codes get their own event first; every info code, those three
            // included, also goes out as onMediaInfo.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                l.onFirstFrame();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                l.onNeedBuffer();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                l.onBufferComplete();
            }
            l.onMediaInfo();
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        for (com.letv.media.player.MediaSource l : new ArrayList<com.letv.media.player.MediaSource>(listeners)) {
            l.onBufferProgress(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        for (com.letv.media.player.MediaSource l : new ArrayList<com.letv.media.player.MediaSource>(listeners)) {
            l.onSeekComplete();
            // A seek outside a beginSeek/endSeek pair ends here; inside one, only onSeekComplete
            // is sent.
            if (!seeking) {
                l.onSeekEnded();
            }
        }
    }
}
