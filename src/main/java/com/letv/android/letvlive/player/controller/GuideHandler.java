/*
 * Main-looper handler for VoteViewController that shows the vote guide popup. On message 0x001,
 * and only when the current vote info has a non-blank guide title, it builds a TextView whose
 * clicks go back to the controller, puts it in the controller's shared popup and places it
 * centered below rootView. It then posts a DismissDialogRunnable on the controller's handler 4300
 * ms later. VoteViewController.showVoteView removes pending 0x001 messages, so the guide does not
 * appear once the vote panel is open.
 */
package com.letv.android.letvlive.player.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DisplayUtils;
import com.letv.mobile.core.util.StringUtils2;

final class GuideHandler extends Handler {
    final VoteViewController owner;

    GuideHandler(final VoteViewController owner, final Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 0x001:
            // voteInfo must be non-null here, as its guide title is read without a check.
            if (!StringUtils2.isBlank(owner.voteInfo
                    .getGuideTitle())) {
                TextView guideView = new TextView(owner.context);
                guideView.setGravity(Gravity.CENTER);
                guideView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                guideView.setBackgroundResource(R.drawable.vote_guide_selector);
                guideView.setText(owner.voteInfo.getGuideTitle());
                // This id is what VoteViewController.onClick switches on to open the vote panel.
                guideView.setId(R.id.guide_view);
                guideView.setOnClickListener(owner);

                // The popup is reused across messages and is also dismissed by the controller's
                // dismissPopup, submitVote and onClick.
                if (owner.popup == null) {
                    owner.popup = new PopupWindow(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                owner.popup.setOutsideTouchable(true);
                owner.popup.setContentView(guideView);
                // 将引导提示放在rootView下方、水平居中
                int[] location = new int[2];
                owner.rootView.getLocationOnScreen(location);
                int[] guideViewSize = DisplayUtils.measureView(guideView); 
                // With TOP|RIGHT gravity offsetX is measured from the screen's right edge.
                // Example: screen width 1080, rootView at x 600 and 200 wide, guide 100 wide gives
                // 1080 - 600 - 100 - 50 = 330, so the guide spans 650 to 750, centered on
                // rootView's center at 700.
                int offsetX = DisplayUtils.getScreenWidth(AppContext.getContext())
                        - location[0]
                        - owner.rootView.getWidth() / 2 - guideViewSize[0] / 2;
                // Puts the guide's top at rootView's bottom edge.
                int offsetY = (location[1] + owner.rootView.getHeight());
                owner.popup.setWidth(guideViewSize[0]);
                owner.popup.setContentView(guideView);
                LetvBackActivity activity = (LetvBackActivity) owner.context;
                // Showing is skipped for a finishing or destroyed activity, but the dismiss
                // runnable below is still posted.
                if (!activity.isFinishing() && !activity.isActivityDestroyed()) {
                    owner.popup.showAtLocation(owner.rootView,
                            Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);
                }
                // The literal 4300 ms equals VoteViewController's popupDismissDelay value.
                owner.handler.postDelayed(new DismissDialogRunnable(owner, activity),
                        4300L);
            }
            break;
        default:
            break;
        }
    }
}
