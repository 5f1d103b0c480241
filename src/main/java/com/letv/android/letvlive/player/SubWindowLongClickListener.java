/*
 * Long-pressing the sub window asks for confirmation before stopping it, wiring
 * CancelDialogListener to the negative button and StopConfirmListener to the positive one.
 */
package com.letv.android.letvlive.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.letv.android.letvlive.R;

/**
 * 小窗长按监听,弹出停止播放确认框.
 */
final class SubWindowLongClickListener implements View.OnLongClickListener {
    /**
     * subwindow.
     */
    final SubWindowPlayManager manager;
    /**
     * SubWindowLongClickListener.
     * @param subWindowPlayManager
     *        subWindowPlayManager
     */
    SubWindowLongClickListener(final SubWindowPlayManager subWindowPlayManager) {
        this.manager = subWindowPlayManager;
    }

    @Override
    public boolean onLongClick(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(manager.context).setTitle(R.string.stop_play_hint)
                .setNegativeButton(R.string.cancel, new CancelDialogListener(manager)).setPositiveButton(R.string.ensure, new StopConfirmListener(manager));
        // The manager's context must be an Activity or this cast throws; no dialog is shown while
        // that activity is finishing.
        if (!((Activity) manager.context).isFinishing()) {
            builder.show();
        }
        // Returning true consumes the long press, so the container's click listener does not also
        // fire.
        return true;
    }
}
