/*
 * Main-thread message dispatcher for the capture share screen, where each message code runs one
 * step on the shared activity state. The steps are rebuilding the preview pager, syncing text and
 * direction flags after a page change, re-enabling deletion, finishing, and choosing new share
 * text. DeleteAnimationListener posts 1012 and GuideClickListener posts 1015.
 */
package com.letv.android.letvlive.capturescreen;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.android.letvlive.player.widget.TransitionEffect;

final class CaptureShareHandler extends Handler {
    final CaptureShareActivity activity;

    CaptureShareHandler(CaptureShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message paramAnonymousMessage) {
        super.handleMessage(paramAnonymousMessage);
        switch (paramAnonymousMessage.what) {
            case 1010:
                activity.initPreviewPager(TransitionEffect.Tablet);
                break;
            case 1011:
                // 1011 syncs the state to the pager's current page. The edit box text is copied in
                // only when no share text is held yet, so text already set by TitleTextWatcher is
                // kept.
                activity.startItem = activity.jazzyPager.getCurrentItem();
                if (TextUtils.isEmpty(activity.currentShareText)) {
                    activity.currentShareText = activity.shareEditText.getText().toString();
                }
                activity.applyShareText();
                if (activity.selectedPosition != activity.startItem) {
                    // deleteCount keeps the highest page index reached so far; visiting pages 3
                    // then 2 leaves it at 3.
                    activity.deleteCount = (activity.startItem > activity.deleteCount ? activity.startItem : activity.deleteCount);
                    activity.singleTabLayout = false;
                    activity.fillEditText();
                    // keepFirst ends true after a forward move and false after a backward one.
                    // wrapAround becomes true only when the move's direction differs from the one
                    // keepFirst held.
                    if (activity.startItem > activity.selectedPosition) {
                        if (activity.keepFirst) {
                            activity.wrapAround = false;
                        } else {
                            activity.wrapAround = true;
                            activity.keepFirst = true;
                        }
                    } else if (activity.keepFirst) {
                        activity.wrapAround = true;
                        activity.keepFirst = false;
                    } else {
                        activity.wrapAround = false;
                    }
                    activity.selectedPosition = activity.startItem;
                    activity.updatePageInfo();
                }
                break;
            case 1012:
                // Arrives 500 ms after a deletion has rebuilt the pager, and only then allows
                // another delete.
                activity.stopAnimation();
                activity.canDelete = true;
                break;
            case 1013:
                activity.finish();
                break;
            case 1015:
                // 1015 first turns the hide toggle off if it is on, then replaces the current
                // tab's text index. A tab outside 0 to 2 keeps its indices, but the edit text is
                // still refilled.
                if (activity.hideButton.isSelected()) {
                    activity.toggleHide();
                }
                activity.stopAnimation();
                switch (CaptureShareActivity.selectedTab) {
                    case 0:
                        activity.textIndex0 = activity.pickRandomIndex(0, activity.textIndex0);
                        break;
                    case 1:
                        activity.textIndex1 = activity.pickRandomIndex(1, activity.textIndex1);
                        break;
                    case 2:
                        activity.textIndex2 = activity.pickRandomIndex(2, activity.textIndex2);
                        break;
                }
                activity.fillEditText();
                break;
        }
    }
}
