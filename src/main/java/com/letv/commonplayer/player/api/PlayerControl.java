package com.letv.commonplayer.player.api;

import com.letv.commonplayer.player.control.PlayerState;
import com.letv.commonplayer.player.model.PlayItem.StreamCodeInfo;

import java.util.ArrayList;

/**
 * Playback control for a player; the interface comments describe prepare as readying a play and
 * resume as starting it.
 */
public interface PlayerControl {
    /**
     * prepare for a play
     */
    void prepare();

    /**
     * start playing
     */
    void resume();

    /**
     * Sets the playback speed as a float.
     */
    void setSpeed(float speed);

    /**
     * pause playing
     */
    void pause();

    /**
     * stop playing
     */
    void stop();

    /**
     * get current position
     */
    long getPosition();

    /**
     * if it is playing
     */
    boolean isPlaying();

    /**
     * set an array of stream codes
     */
    void setStreamCodes(ArrayList<StreamCodeInfo> streamCodes);

    /**
     * if it is completed
     */
    boolean isCompleted();

    /**
     * Returns a PlayerState for this player.
     */
    PlayerState getController();
}
