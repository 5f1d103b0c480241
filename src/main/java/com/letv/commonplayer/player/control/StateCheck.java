/*
 * A single yes-or-no check whose meaning the implementer defines.
 */
package com.letv.commonplayer.player.control;

public interface StateCheck {
    boolean check();
}
