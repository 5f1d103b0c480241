/*
 * Click handler that dismisses the controller's popup, clears the reference so later code sees no
 * popup, and then calls jumpToChannel.
 */
package com.letv.android.letvlive.player.controller;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final CaptureScreenController controller;

    DismissClickListener(final CaptureScreenController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v) {
        controller.popupWindow.dismiss();
        controller.popupWindow = null;
        controller.jumpToChannel();
    }
}
