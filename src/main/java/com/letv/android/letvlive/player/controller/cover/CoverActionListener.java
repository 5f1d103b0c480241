/*
 * Receives the action-click notification that CoverPlayerCallback raises when a gesture ends.
 */
package com.letv.android.letvlive.player.controller.cover;

public interface CoverActionListener {
    void onActionClick();
}
