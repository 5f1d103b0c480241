/*
 * Delayed task posted by CoverViewController that calls attachPager to cancel the fade and raise
 * the pager.
 */
package com.letv.android.letvlive.player.controller.cover;

/**
 * 重新绑定pager的Runnable
 *
 */
final class ReattachRunnable
        implements Runnable {

    private final CoverViewController owner;

    ReattachRunnable(final CoverViewController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        owner.attachPager();
    }
}
