/*
 * Dialog button listener that releases the activity's players and then dismisses the clicked
 * dialog. The button index is ignored.
 */
package com.letv.android.letvlive;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final LiveActivity activity;

    DialogDismissClickListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.releasePlayers();
        dialogInterface.dismiss();
    }
}
