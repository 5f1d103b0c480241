/*
 * Opens the tapped play record. The channel is read at the tapped position from the adapter
 * attached to the grid. If JumpOutLauncher accepts the channel's recording id, that jump is used.
 * Otherwise live play starts with the adapter's full channel list and the tapped position.
 */
package com.letv.android.letvlive.playrecord;

import android.view.View;

import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.jump.launcher.LivePlayLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.playrecord.adapter.PlayRecordAdapter;

final class PlayRecordItemClickListener implements com.letv.android.letvlive.adapter.ItemClickListener {
    PlayRecordItemClickListener(final PlayRecordActivity activity) {
        this.activity = activity;
    }

    private final PlayRecordActivity activity;

    @Override
    public final void onItemClick(final View v, final int position) {
        final PlayRecordAdapter adapter = (PlayRecordAdapter) activity.recyclerView.getAdapter();
        final ChannelInfo channelInfo = adapter.getChannel(position);
        // A null entry does nothing. getAdapter returns activity.adapter once
        // LoadPlayRecordCallback has attached it.
        if (channelInfo != null) {
            if (!JumpOutLauncher.tryJumpToUri(activity.context, channelInfo.getRecordingId())) {
                LivePlayLauncher.startLivePlay(activity, activity.adapter.getChannelList(), position, null);
            }
        }
    }
}
