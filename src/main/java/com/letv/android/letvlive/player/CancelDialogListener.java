/*
 * Negative-button handler of the stop-sub-window dialog: it only closes the dialog and leaves the
 * sub window's playback and its flags unchanged.
 */
package com.letv.android.letvlive.player;

import android.content.DialogInterface;

/**
 * 取消停止小窗播放.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * subwindow.
     */
    final SubWindowPlayManager manager;

    /**
     * CancelDialogListener.
     * @param subWindowPlayManager
     *            subWindowPlayManager
     */
    CancelDialogListener(final SubWindowPlayManager subWindowPlayManager) {
        this.manager = subWindowPlayManager;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
