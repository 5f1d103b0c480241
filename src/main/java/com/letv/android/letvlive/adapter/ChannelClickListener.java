/*
 * Click handler for a channel card's play icon that forwards its channel to the adapter's
 * ChannelSelectCallback and then shows a confirmation toast.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.view.LeToast;

final class ChannelClickListener implements View.OnClickListener {
    final ChannelInfo channelInfo;

    final ChannelAdapter channelAdapter;

    ChannelClickListener(final ChannelAdapter adapter, ChannelInfo info) {
        channelAdapter = adapter;
        channelInfo = info;
    }

    @Override
    public final void onClick(View v) {

        // liveMode is read when the click happens, not at bind time; it selects a second argument
        // of 1, otherwise 0.
        if (channelAdapter.liveMode) {
            channelAdapter.channelSelectListener.onBranchSelected(channelInfo, 1);
        } else {
            channelAdapter.channelSelectListener.onBranchSelected(channelInfo, 0);
        }

        LeToast.show(R.string.channel_select_tip);
    }
}
