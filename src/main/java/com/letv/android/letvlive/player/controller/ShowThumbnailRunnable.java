package com.letv.android.letvlive.player.controller;

/**
 * Shows the capture's thumbnail popup, unless the thumbnail was hidden meanwhile.
 */
final class ShowThumbnailRunnable implements Runnable {
    final CaptureScreenController controller;
    final String filePath;

    ShowThumbnailRunnable(final CaptureScreenController controller, final String filePath) {
        this.controller = controller;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        if (!controller.hidden) {
            controller.showThumbnailPopup(filePath);
        }
    }
}
