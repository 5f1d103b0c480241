/*
 * Forwards a click on the cancel button to the manager's callback as onCancel, which is read at
 * click time, and ignores the click when no callback is set.
 */
package com.letv.android.letvlive.player.stream;

import android.view.View;

final class LicenseCancelListener implements View.OnClickListener {
    final LicenseDialogManager manager;

    LicenseCancelListener(LicenseDialogManager dialogManager) {
        manager = dialogManager;
    }

    @Override
    public void onClick(View view) {
        if (manager.callback != null) {
            manager.callback.onCancel();
        }
    }
}
