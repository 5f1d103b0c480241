/*
 * Cover-action listener that starts playback again when its cover action is clicked, but only
 * while the app is in the foreground, this activity is current and CdeManager reports a
 * connection; otherwise it calls postponePlayback.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.cde.manager.CdeManager;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.player.controller.cover.CoverActionListener;
import com.letv.android.letvlive.util.AppProcessUtil;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;

final class AuthRestartListener implements CoverActionListener {
    final PlayerActivity activity;

    AuthRestartListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
        Logger.debug(StatTag.PlayerActivity, "reStartOnAuth+++++++++++++++++++++++++++++++++++++++++++");
        // All three checks must pass for playback to start at once with a null stream; if any one
        // fails, for example because the app is in the background, the start is postponed instead.
        if (AppProcessUtil.isAppInForeground() && BaseActivity.getCurrentActivity() == activity && CdeManager.getInstance().isCdeConnected()) {
            activity.startPlayback(null);
        } else {
            activity.postponePlayback();
        }
    }
}
