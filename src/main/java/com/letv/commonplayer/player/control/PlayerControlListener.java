/*
 * Single no-argument callback for a listener told that an event happened.
 */
package com.letv.commonplayer.player.control;

public interface PlayerControlListener {

	void onEvent();
}
