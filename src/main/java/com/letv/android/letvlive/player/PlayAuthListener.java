/*
 * Payment listener that passes auth and floating-panel events to the activity. requestAuth
 * restarts playback under the same foreground, current-activity and CdeManager checks that
 * AuthRestartListener uses. onTimeout stops and hides the player. The floating callbacks set
 * controllerVisible, which PlayerGestureListener reads to ignore gestures while it is true.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.cde.manager.CdeManager;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.player.controller.payment.PaymentListener;
import com.letv.android.letvlive.util.AppProcessUtil;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;

final class PlayAuthListener implements PaymentListener {
    final PlayerActivity activity;

    PlayAuthListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestAuth() {
        // Unlike AuthRestartListener, nothing happens here while controllerManager is null.
        if (activity.controllerManager != null) {
            Logger.debug(StatTag.PlayerActivity, "requestPlayAuth+++++++++++++++++++++++++++++++++++++++++++");
            if (AppProcessUtil.isAppInForeground() && BaseActivity.getCurrentActivity() == activity && CdeManager.getInstance().isCdeConnected()) {
                activity.startPlayback(null);
            } else {
                activity.postponePlayback();
            }
        }
    }

    @Override
    public void onTimeout() {
        if (activity.player != null) {
            // The stop and hide are skipped while player is null.
            activity.player.getStateTracker().stop();
            activity.player.getController().hide();
        }
    }

    @Override
    public void hideFloating() {
        activity.controllerVisible = false;
    }

    @Override
    public void showFloating() {
        activity.controllerVisible = true;
    }
}
