/*
 * Handles long presses on grid cells. The last position opens search and resets both edit mode and
 * the current-program display. In edit mode a long press toggles selection, just like a tap.
 * Otherwise it switches the adapter's current-program display on or off and hides the select
 * button while that display is on.
 */
package com.letv.android.letvlive.collection.activity;

import android.view.View;

import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;

/**
 * 条目长按事件
 */
final class CollectionItemLongClickListener implements ItemLongClickListener {
    private final CollectionActivity activity;

    /**
     * 默认构造方法
     *
     * @param activity 该 listener 所在 activity
     */
    CollectionItemLongClickListener(final CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final View child, final int position) {
        if (position == this.activity.adapter.getItemCount() - 1) {
            JumpLauncher.jumpToDefaultSearch(this.activity);
            this.activity.exitEditMode();

            if (this.activity.adapter != null && this.activity.adapter.getShowCurrentProgram()) {
                this.activity.adapter.setShowCurrentProgram(false);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.selectAllView.setVisibility(View.VISIBLE);
            }
        } else if (this.activity.adapter.getEditMode()) {
            this.activity.adapter.toggleSelection(position);
            this.activity.refreshViews();
        } else if (!this.activity.adapter.getEditMode()) {
            if (this.activity.adapter.getShowCurrentProgram()) {
                this.activity.adapter.setShowCurrentProgram(false);
                this.activity.selectAllView.setVisibility(View.VISIBLE);
            } else {
                this.activity.adapter.setShowCurrentProgram(true);
                this.activity.selectAllView.setVisibility(View.GONE);
            }

            this.activity.adapter.notifyDataSetChanged();
        }

        // Always returns true, which reports the long press as handled.
        return true;
    }

}
