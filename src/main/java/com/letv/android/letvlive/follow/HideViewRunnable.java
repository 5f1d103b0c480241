/*
 * Posted by showView with a 10-second delay; when it runs it detaches the panel, unless the
 * handler was cleared first.
 */
package com.letv.android.letvlive.follow;

/**
 * HideViewRunnable
 */
final class HideViewRunnable implements Runnable {
    final FollowView view;

    HideViewRunnable(final FollowView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.removeView2();
    }
}
