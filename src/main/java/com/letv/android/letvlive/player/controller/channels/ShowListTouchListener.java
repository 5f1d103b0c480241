/*
 * Opens the channel panel when a finger goes down on the switch tip; only ACTION_DOWN is consumed,
 * and the other events of the gesture return false.
 */
package com.letv.android.letvlive.player.controller.channels;

import android.view.MotionEvent;
import android.view.View;

final class ShowListTouchListener implements View.OnTouchListener {

    final ChannelListController owner;

    ShowListTouchListener(ChannelListController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean consumed = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.showPanel();
            consumed = true;
        }
        return consumed;
    }
}
