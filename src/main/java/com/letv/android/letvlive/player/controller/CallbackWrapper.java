/*
 * Filters a capture-screen result: once the controller is released the result is dropped,
 * otherwise a result toast is posted to the main thread and, on success only, the
 * OperationCallback delegate is called and then jumpToChannel runs.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.mobile.core.util.HandlerHolder;

/**
 * 显示结果提示，并在成功时转发给委托的回调。
 * 
 */
final class CallbackWrapper implements OperationCallback {
    final CaptureScreenController controller;
    final Object delegate;

    CallbackWrapper(final CaptureScreenController controller, final Object delegate) {
        this.controller = controller;
        this.delegate = delegate;
    }

    @Override
    public final void onResult(final boolean success, final int code, final String obj) {
        if (controller.released) {
            return;
        }
        // Posting to the main handler lets the toast show whichever thread calls onResult.
        HandlerHolder.getMainHandler().post(new ShowResultToastRunnable(this, success));
        // A failure only produces the toast; the delegate is not told and jumpToChannel is not
        // called.
        if (success && delegate != null && delegate instanceof OperationCallback) {
            ((OperationCallback) delegate).onResult(success, code, obj);
            controller.jumpToChannel();
        }
    }
}
