/*
 * Main-thread task posted by CaptureResultCallback after a successful capture. It sets the
 * animated capture-button background on the controller reached through the owner chain.
 */
package com.letv.android.letvlive.player.controller;

final class ResetBackgroundRunnable implements Runnable {
    final CaptureResultCallback owner;

    ResetBackgroundRunnable(CaptureResultCallback captureResultCallback) {
        this.owner = captureResultCallback;
    }

    @Override
    public final void run() {
        owner.owner.owner.setCaptureAnimBackground();
    }
}
