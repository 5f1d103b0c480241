/*
 * Wires the edit layout's callbacks to the controller. Its showKeyboard hook closes the layout
 * through dismiss. sendText reports a click, then hands the current channel's chat room number to
 * the send controller and sends. dismiss hides the keyboard and then the layout.
 */
package com.letv.android.letvlive.player.controller.danmaku.controller;

import android.view.View;

import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.player.controller.danmaku.view.DanmakuEditCallback;
import com.letv.tracker.enums.EventType;

final class DanmakuEditListener implements DanmakuEditCallback {
    final DanmakuViewController controller;

    DanmakuEditListener(DanmakuViewController danmakuViewController) {
        this.controller = danmakuViewController;
    }

    @Override
    public final void showKeyboard() {
        this.controller.editLayout.dismiss();
    }

    @Override
    public final void sendText() {
        AgnesUtil.reportEventWithArgs("10.2", EventType.Click, TrackerKey.LetvLiveTrackerKey_LiveID, this.controller.currentChannel().channelId, TrackerKey.LetvLiveTrackerKey_PName, this.controller.currentChannel().channelName, TrackerKey.LetvLiveTrackerKey_CID, this.controller.currentChannel().getReportCid());
        this.controller.sendController.setPendingText(this.controller.currentChannel().cur.chatRoomNum);
        this.controller.sendController.send();
    }

    @Override
    public final void dismiss() {
        // The keyboard is hidden before the view goes to GONE;
        // DanmakuViewController.isOverlayVisible repeats the same two steps when it closes the
        // layout.
        this.controller.editLayout.hideKeyboard();
        this.controller.editLayout.setVisibility(View.GONE);
    }
}
