/*
 * Starts a share when the share button is clicked. The share uses the current channel's title, a
 * formatted share message, the image path held by ShareManager and the share URL. It then notifies
 * the controller's callback and reports a click event.
 */
package com.letv.android.letvlive.player.controller.share;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

/**
 * 监听分享点击事件.
 * 
 */
final class ShareClickListener implements View.OnClickListener {
    /**
     * 控制器.
     */
    final ShareController controller;

    /**
     * 构造函数.
     * 
     * @param controller
     *            控制器
     */
    ShareClickListener(final ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v) {

        // The share_content string is a format pattern whose single argument is the channel title,
        // built with a null second argument.
        final String defaultContent = String.format(this.controller.activity
                .getResources().getString(R.string.share_content), ChannelHelper
                .buildTitle(this.controller.getCurrentChannel(), null));
        this.controller.shareManager.startShare(
                this.controller.activity,
                ChannelHelper.buildTitle(this.controller.getCurrentChannel(),
                        null),
                defaultContent,
                this.controller.shareManager.getChannelId(),
                this.controller.shareManager.getShareData().getShareUrl());
        // callback is only set through setShareCallback, so it must be set before the button can
        // be clicked.
        this.controller.callback.onShare();
        // Reports event "10.4" with the channel's report cid and its channel id.
        AgnesUtil.reportEventWithArgs(
                "10.4",
                EventType.Click,
                TrackerKey.LetvLiveTrackerKey_CID,
                this.controller.getCurrentChannel().getReportCid(),
                TrackerKey.LetvLiveTrackerKey_LiveID,
                this.controller.getCurrentChannel().channelId);
    }
}
