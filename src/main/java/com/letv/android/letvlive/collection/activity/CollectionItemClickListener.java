/*
 * Handles taps on grid cells by position. The last adapter position opens the default search page;
 * in edit mode a tap toggles the item's selection; otherwise it opens the tapped record's channel.
 * It works on the activity's adapter and views directly and calls refreshViews so the title bar
 * follows each change.
 */
package com.letv.android.letvlive.collection.activity;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.jump.launcher.LivePlayLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

import java.util.ArrayList;
import java.util.List;

/**
 * 条目点击事件
 */
final class CollectionItemClickListener implements ItemClickListener {
    private final CollectionActivity activity;

    /**
     * 默认构造方法
     *
     * @param activity 所在activity
     */
    CollectionItemClickListener(final CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final View child, final int position) {
        // The last adapter position is treated as the search entry rather than a record, whatever
        // the mode.
        if (position == this.activity.adapter.getItemCount() - 1) {
            JumpLauncher.jumpToDefaultSearch(this.activity);
            // Edit mode is cleared here and the list and views are refreshed.
            this.activity.adapter.setEditMode(false);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.refreshViews();

            AgnesUtil.reportEventWithArgs("4.3",
                    EventType.Click, TrackerKey.LetvLiveTrackerKey_CName, this.activity.getString(R.string.myCollection),
                    TrackerKey.LetvLiveTrackerKey_TagName, this.activity.getString(R.string.watch_click_tag_more_collection));

        } else if (this.activity.adapter.getEditMode()) {
            // A selection change alters the title count and the select-all label, which is why
            // refreshViews follows.
            this.activity.adapter.toggleSelection(position);
            this.activity.refreshViews();
        } else {
            CollectionRecordModel record = this.activity.adapter.getRecord(position);
            // If JumpOutLauncher can open the channel's recording id, the tap goes there. Only
            // when that jump fails does live play start, with every collected channel in list
            // order and the tapped position, so adapter positions must line up with records.
            if (record != null && record.getChannel() != null &&
                    !JumpOutLauncher.tryJumpToUri(this.activity, record.getChannel().getRecordingId())) {

                List<ChannelInfo> channelInfos = new ArrayList<ChannelInfo>();
                for (CollectionRecordModel model : this.activity.records) {
                    channelInfos.add(model.getChannel());
                }

                LivePlayLauncher.startLivePlay(this.activity, channelInfos, position, null);
            }
        }
    }
}
