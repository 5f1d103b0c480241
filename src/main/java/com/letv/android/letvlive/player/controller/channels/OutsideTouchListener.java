/*
 * Closes the channel panel when a touch on the panel root lands above the content area, with the
 * content taken to sit at the bottom of the screen and the root's y compared against the display
 * height. With a 1920-pixel display and 400-pixel content, any y below 1520 closes the panel. If a
 * channel is previewed, the small window is shown again. Every touch is consumed.
 */
package com.letv.android.letvlive.player.controller.channels;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.letv.android.letvlive.LiveApplication;

final class OutsideTouchListener implements View.OnTouchListener {

    final ChannelListController owner;

    OutsideTouchListener(ChannelListController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int y = (int) motionEvent.getY();
        final int height = owner.contentLayout.getHeight();
        WindowManager wm = (WindowManager) (LiveApplication.getInstance()
                .getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE));
        final int screenHeight = wm.getDefaultDisplay().getHeight();

        if (y < screenHeight - height) {
            owner.hidePanel();
            if (owner.selectedChannelId != null) {
                owner.multiViewController.show();
            }
        }
        return true;
    }

}
