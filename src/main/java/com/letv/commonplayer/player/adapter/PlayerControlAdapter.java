/*
 * Adapts PlayerControl onto a BasePlayerControl core that the constructor sets once. Each command
 * forwards to exactly one core method when the core is non-null and otherwise does nothing. Each
 * query returns a fixed default when the core is null: false, PlayerState.STOPED or 0.
 */
package com.letv.commonplayer.player.adapter;

import com.letv.commonplayer.player.api.PlayerControl;
import com.letv.commonplayer.player.control.BasePlayerControl;
import com.letv.commonplayer.player.control.PlayerState;
import com.letv.commonplayer.player.model.PlayItem;

import java.util.ArrayList;

/**
 * Forwards {@link PlayerControl} calls to {@link BasePlayerControl}, ignoring them while no core is set.
 */
public final class PlayerControlAdapter implements PlayerControl {

    /**
     * May be null; a null core turns every command into a no-op and every query into its default.
     */
    private final BasePlayerControl core;

    public PlayerControlAdapter(BasePlayerControl core) {
        this.core = core;
    }

    @Override
    public void prepare() {
        if (core != null) {
            core.canPlay();
        }
    }

    @Override
    public void setStreamCodes(ArrayList<PlayItem.StreamCodeInfo> streamCodeInfos) {
        if (core != null) {
            core.setStreamCodeList(streamCodeInfos);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (core != null) {
            // The speed value is passed unchanged to core.seekByProgress.
            core.seekByProgress(speed);
        }
    }

    @Override
    public void pause() {
        if (core != null) {
            core.pausePlaying();
        }
    }

    @Override
    public void resume() {
        if (core != null) {
            // Resuming is routed through core.onPlayStarted.
            core.onPlayStarted();
        }
    }

    @Override
    public void stop() {
        if (core != null) {
            core.stopPlaying();
        }
    }

    @Override
    public boolean isPlaying() {
        return core != null && core.isPlayerPlaying();
    }

    @Override
    public boolean isCompleted() {
        // True only while the core's state equals COMPLETED, so any other state, or a missing
        // core, reads as not completed.
        return core != null && core.getState() == PlayerState.COMPLETED;
    }

    @Override
    public PlayerState getController() {
        // Returns the core's own state, or STOPED when there is no core.
        return core == null? PlayerState.STOPED : core.getState();
    }

    @Override
    public long getPosition() {
        // Position is 0 when there is no core.
        return core == null? 0 : core.getCurrentPosition();
    }
}
