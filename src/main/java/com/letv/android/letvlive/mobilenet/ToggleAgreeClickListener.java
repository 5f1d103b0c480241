/*
 * Agree button of the free-flow prompt: it stores the prompt's checkbox for the current status
 * through saveDialogChecked, then opens the free-flow page through JumpOutLauncher with the
 * controller's context.
 */
package com.letv.android.letvlive.mobilenet;

import android.view.View;

import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;

final class ToggleAgreeClickListener implements View.OnClickListener {

    final MobileNetDialogController controller;

    ToggleAgreeClickListener(MobileNetDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.saveDialogChecked(controller.licenceDialog.isChecked());
        JumpOutLauncher.jumpToMobileNetGet(controller.context);
    }
}
