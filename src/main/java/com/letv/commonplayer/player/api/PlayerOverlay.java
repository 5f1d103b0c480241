package com.letv.commonplayer.player.api;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Overlay on the player that exposes its container, control layer and top and bottom bars for
 * custom views.
 */
public interface PlayerOverlay {
    void setTitle(String title);
    void update();
    void show();
    void hide();

    /**
     * get container of player for custom view display.
     */
    ViewGroup getContainer();

    /**
     * get main control bar layer
     */
    RelativeLayout getControlLayer();

    /**
     * reset state of player
     */
    void reset();

    /**
     * check if it is showing
     */
    boolean isShowing();

    /**
     * get top bar of control
     */
    ViewGroup getTopBar();

    /**
     * get bottom bar of control
     */
    ViewGroup getBottomBar();
}
