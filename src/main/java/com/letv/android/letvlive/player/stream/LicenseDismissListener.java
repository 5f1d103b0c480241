/*
 * Treats cancelling the dialog by touching outside it as a cancel, calling onCancel on the
 * manager's callback when one is set.
 */
package com.letv.android.letvlive.player.stream;

import android.content.DialogInterface;

final class LicenseDismissListener implements DialogInterface.OnCancelListener {
    final LicenseDialogManager manager;

    LicenseDismissListener(LicenseDialogManager dialogManager) {
        manager = dialogManager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (manager.callback != null) {
            manager.callback.onCancel();
        }
    }
}
