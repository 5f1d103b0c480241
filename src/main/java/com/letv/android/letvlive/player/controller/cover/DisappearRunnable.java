/*
 * Delayed task posted by CoverViewController that starts the pager fade-out only if
 * shouldDisappear is still set when it runs.
 */
package com.letv.android.letvlive.player.controller.cover;

/**
 * 渐变消失Runnable
 *
 */
final class DisappearRunnable
        implements Runnable {

    private final CoverViewController owner;

    DisappearRunnable(final CoverViewController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        if (owner.shouldDisappear) {
            owner.pager.startFadeOut();
        }
    }
}
