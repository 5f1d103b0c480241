/*
 * Any long press, whichever item, flips edit mode on the shared adapter and rebinds every cell so
 * each switches layout; returning true consumes the press.
 */
package com.letv.android.letvlive.playrecord;

import android.view.View;

final class PlayRecordItemLongClickListener implements com.letv.android.letvlive.adapter.ItemLongClickListener {
    PlayRecordItemLongClickListener(final PlayRecordActivity activity) {
        this.activity = activity;
    }

    private final PlayRecordActivity activity;

    @Override
    public final boolean onItemLongClick(final View view, final int position) {
        if (activity.adapter.isEditMode()) {
            activity.adapter.setEditMode(false);
        } else {
            activity.adapter.setEditMode(true);
        }
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
