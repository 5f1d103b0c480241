package com.letv.android.letvlive;

import android.content.DialogInterface;

/**
 * Forwards the dialog's dismissal to the activity's static handler. It keeps a reference to the
 * activity while the dialog holds this listener.
 */
final class BackActivityDismissListener implements DialogInterface.OnDismissListener {
    final LetvBackActivity activity;

    BackActivityDismissListener(LetvBackActivity letvBackActivity) {
        this.activity = letvBackActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        LetvBackActivity.handleDialogDismiss(this.activity);
    }
}
