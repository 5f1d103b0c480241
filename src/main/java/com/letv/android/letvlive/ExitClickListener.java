/*
 * Dialog button listener that restarts the whole app through LiveApplication on any click. Neither
 * the held activity nor the button index is used.
 */
package com.letv.android.letvlive;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final LiveActivity activity;

    ExitClickListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        LiveApplication.restartApp();
    }
}
