/*
 * Handles the confirm button of ConfirmDialog by starting the upgrade jump with the dialog's
 * context and then closing the dialog.
 */
package com.letv.android.letvlive.player.widget;

import android.view.View;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;

final class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ConfirmClickListener(final ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        JumpOutLauncher.jumpToUpgrade(owner.context);
        owner.dismiss();
    }
}
