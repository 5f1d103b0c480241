/*
 * Handles long presses on a multi-stream tile by asking the panel to show its confirm dialog;
 * returning true consumes the press, so no click follows.
 */
package com.letv.android.letvlive.multistream;

import android.view.View;

final class ChannelLongClickListener implements View.OnLongClickListener {
    final MultiStreamPanel panel;

    final int index;

    ChannelLongClickListener(MultiStreamPanel multiStreamPanel, int i) {
        this.panel = multiStreamPanel;
        this.index = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.panel.showConfirmDialog();
        return true;
    }
}
