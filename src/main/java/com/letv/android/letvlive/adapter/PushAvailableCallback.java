/*
 * Handles the drop at the end of a drag-to-push: it finds the channel through the long-click
 * listener's model by the stored data index. If the channel's current program status is "1", it
 * shows a toast and sends nothing. Otherwise it sends a launch-play for that channel, with results
 * reported to PushMessageListener.
 */
package com.letv.android.letvlive.adapter;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.push.launch.DragListener;
import com.letv.android.letvlive.push.launch.PushUtils;
import com.letv.android.letvlive.view.LeToast;

final class PushAvailableCallback implements DragListener {
    final ChannelLongClickListener owner;
    final int position;
    PushAvailableCallback(ChannelLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onDrop() {
        ChannelInfo channelInfo = owner.model.channelList.get(position);
        if (channelInfo != null) {
            if (channelInfo.cur != null && "1".equals(channelInfo.cur.status)) {
                LeToast.show(R.string.push_toast_3);
            } else {
                PushUtils.sendLaunchPlay(owner.owner.context, channelInfo, new PushMessageListener(owner.owner));
            }
        }
    }
}
