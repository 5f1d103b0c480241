/*
 * Deferred step that, if the capture controller is not hidden when it runs, shows the thumbnail
 * for key and marks in HomePrefs that the first capture was shown; otherwise it does nothing.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.android.letvlive.prefs.HomePrefs;

final class DelayedLoadRunnable implements Runnable {
    final CaptureScreenController controller;
    final String key;

    DelayedLoadRunnable(final CaptureScreenController controller, final String key) {
        this.controller = controller;
        this.key = key;
    }

    @Override
    public final void run() {
        if (!controller.hidden) {
            controller.showThumbnail(key);
            HomePrefs.markFirstCaptureShown();
        }
    }
}
