/*
 * Cancels the dialog held in the given ConfirmDialog's dialog field when the view this listener is
 * set on is clicked.
 */
package com.letv.android.letvlive.player.widget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    CancelClickListener(final ConfirmDialog popup) {
        this.popup = popup;
    }

    private final ConfirmDialog popup;

    @Override
    public final void onClick(final View v) {
        popup.dialog.cancel();
    }
}
