package com.letv.android.letvlive;

import android.content.DialogInterface;

/**
 * Clears the activity's loading dialog when it is dismissed. It keeps a reference to the
 * activity while the dialog holds this listener.
 */
final class BackActivityDismissListener implements DialogInterface.OnDismissListener {
    final LetvBackActivity activity;

    BackActivityDismissListener(LetvBackActivity letvBackActivity) {
        this.activity = letvBackActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.loadingDialog = null;
    }
}
