/*
 * Forwards a click on the agree button to the manager's callback, which is read at click time, and
 * does nothing when no callback is set.
 */
package com.letv.android.letvlive.player.stream;

import android.view.View;

final class LicenseAgreeListener implements View.OnClickListener {
    final LicenseDialogManager manager;

    LicenseAgreeListener(LicenseDialogManager dialogManager) {
        manager = dialogManager;
    }

    @Override
    public void onClick(View view) {
        if (manager.callback != null) {
            manager.callback.onAgree();
        }
    }
}
