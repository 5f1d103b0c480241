/*
 * A task that CdeManager posts 600 ms after a successful upgrade. It tells the registered
 * callback, if there is one, that the upgrade finished, and then starts the cde again.
 */
package com.letv.android.letvlive.cde.manager;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

/**
 * 延迟重启cde
 *
 */
final class CdeRestartTask implements Runnable {

    /** 回调cde管理器. */
    final CdeManager manager;

    CdeRestartTask(final CdeManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void run() {
        Logger.log(StatTag.CdeStateManager, "CdeRestartTask ; ");
        if (manager.callback != null) {
            manager.callback.onUpgradeFinish();
        }
        com.letv.commonplayer.player.support.CdeManager.start();
    }
}
