/*
 * Main-thread step posted by ShareResultCallback on success; it follows the listener back to its
 * CaptureScreenController and calls setCaptureAnimBackground.
 */
package com.letv.android.letvlive.player.controller;

final class PostResultRunnable implements Runnable {
    final ShareResultCallback callbackOwner;

    PostResultRunnable(final ShareResultCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public final void run() {
        callbackOwner.clickListener.controller.setCaptureAnimBackground();
    }
}
