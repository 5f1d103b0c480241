/*
 * Player cover events: gesture start and end, volume value, lock state.
 */
package com.letv.android.letvlive.player.widget;

public interface PlayerCoverListener {

    void onGestureStart();

    void onGestureEnd();

    void onVolumeChanged(final int value);

    void onLockChanged(final boolean state);
}
