/*
 * Player lifecycle states kept in the control's shared state field.
 */
package com.letv.commonplayer.player.control;

public enum PlayerState {
    PLAYING,
    PAUSED,
    STOPED,
    PREPARING,
    PREPARED,
    STARTED,
    COMPLETED,
    ERROR
}
