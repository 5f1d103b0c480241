/*
 * Handles taps on a multi-stream tile: it reads the ChannelInfo that MultiStreamPanel stored under
 * tag_channel_info on the tapped view and asks that panel to jump to the channel.
 */
package com.letv.android.letvlive.multistream;

import android.view.View;
import android.widget.ImageView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;

final class ChannelClickListener implements View.OnClickListener {
    final MultiStreamPanel panel;

    final ImageView logo;

    ChannelClickListener(MultiStreamPanel panel, ImageView logo) {
        this.panel = panel;
        this.logo = logo;
    }

    @Override
    public final void onClick(View view) {
        this.panel.jumpToChannel((ChannelInfo) view.getTag(R.id.tag_channel_info));
    }
}
