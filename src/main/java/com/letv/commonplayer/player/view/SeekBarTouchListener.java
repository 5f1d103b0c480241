/*
 * Touch listener that LetvSeekBar installs on its inner SeekBar; on down, move and up it reads the
 * bar's callback but takes no action with it.
 */
package com.letv.commonplayer.player.view;

import android.view.MotionEvent;
import android.view.View;

final class SeekBarTouchListener implements View.OnTouchListener {
    final LetvSeekBar seekBar;

    SeekBarTouchListener(LetvSeekBar letvSeekBar) {
        seekBar = letvSeekBar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_MOVE:
            if (seekBar.callback != null) {
                SeekBarCallback callback = seekBar.callback;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            break;
        }
        // Returning false leaves every touch to the SeekBar's own handling.
        return false;
    }
}
