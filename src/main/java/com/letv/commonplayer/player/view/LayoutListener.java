/*
 * Callback that BottomTimeLine calls from onLayout when its width changes.
 */
package com.letv.commonplayer.player.view;

public interface LayoutListener {
    void onLayoutChanged();
}
