package com.letv.commonplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * System events for a play session: the volume bar follows volume changes, the network icon follows
 * connectivity, playback pauses when the screen goes off and resumes once the user unlocks.
 */
final class SystemEventReceiver extends BroadcastReceiver {
    final PlayerManager manager;

    SystemEventReceiver(PlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (manager.playController == null || action == null) {
            return;
        }
        if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
            manager.playController.refreshProgress();
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            manager.viewController.showBottomBar();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            manager.pausePlayback();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            manager.resumePlayback();
        }
    }
}
