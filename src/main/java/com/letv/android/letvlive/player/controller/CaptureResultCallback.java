/*
 * Handles the result of a capture started from the thumbnail click, reaching the controller
 * through owner.owner. It always records the reported count. On success it posts the
 * button-background change to the main thread.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.android.letvlive.prefs.HomePrefs;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.StringUtils2;

final class CaptureResultCallback implements OperationCallback {
    final CaptureClickListener owner;

    CaptureResultCallback(CaptureClickListener captureClickListener) {
        this.owner = captureClickListener;
    }

    @Override
    public final void onResult(boolean success, int count, String url) {
        owner.owner.resultCode = count;
        if (success) {
            HandlerHolder.getMainHandler().post(
                    new ResetBackgroundRunnable(this));
            // A thumbnail is scheduled only when the file path is non-empty and
            // HomePrefs.isFirstCaptureShown() returns false.
            if (!StringUtils2.isEmpty(url) &&
                    !HomePrefs.isFirstCaptureShown()) {

                // 显示缩略图
                owner.owner.showThumbnail(url);
            }
        }
    }
}
