/*
 * Cancel button of the free-flow prompt: it only stores the checkbox state; for status 7, an
 * unchecked box starts the one-day suppression.
 */
package com.letv.android.letvlive.mobilenet;

import android.view.View;

final class ToggleCancelClickListener implements View.OnClickListener {

    final MobileNetDialogController controller;

    ToggleCancelClickListener(MobileNetDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.saveDialogChecked(controller.licenceDialog.isChecked());
    }
}
