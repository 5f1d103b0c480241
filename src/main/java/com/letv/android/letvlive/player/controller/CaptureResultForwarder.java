/*
 * Wraps the caller's callback for startCapture. A result that arrives after release is dropped
 * entirely. Otherwise FeedbackRunnable is posted to the main thread with the success flag, and
 * successful results are passed on.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.mobile.core.util.HandlerHolder;

final class CaptureResultForwarder implements OperationCallback {

    final Object delegate;
    final CaptureScreenController controller;


    CaptureResultForwarder(CaptureScreenController captureScreenController, Object object) {
        this.controller = captureScreenController;
        this.delegate = object;
    }

    @Override
    public final void onResult(boolean success, int count, String url) {
        if (!controller.released) {
            HandlerHolder.getMainHandler().post(
                    new FeedbackRunnable(this,
                            success));
            // A failure reaches only FeedbackRunnable. A delegate that is null or not an
            // OperationCallback never sees a result.
            if (success && delegate != null && delegate instanceof OperationCallback) {
                ((OperationCallback) delegate).onResult(success, count, url);
            }
        }
    }


}
