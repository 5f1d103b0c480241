/*
 * Empty type held in LetvSeekBar's callback field; it declares no methods.
 */
package com.letv.commonplayer.player.view;

public interface SeekBarCallback {
}
