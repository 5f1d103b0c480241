/*
 * A task that closes the given upgrade dialog if the dialog is still showing.
 */
package com.letv.android.letvlive.cde.upgrade;

final class CdeDismissTask implements Runnable {
    final CdeUpgradeDialog dialog;

    CdeDismissTask(final CdeUpgradeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
