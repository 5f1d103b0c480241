/*
 * Receives a capture share result: it always stores the code in the controller's resultCode for
 * the next click, and on success posts PostResultRunnable to the main thread.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.mobile.core.util.HandlerHolder;

final class ShareResultCallback implements OperationCallback {
    final ReportClickListener clickListener;

    ShareResultCallback(final ReportClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(final boolean success, final int code, final String obj) {
        clickListener.controller.resultCode = code;
        if (success) {
            HandlerHolder.getMainHandler().post(new PostResultRunnable(this));
        }
    }
}
