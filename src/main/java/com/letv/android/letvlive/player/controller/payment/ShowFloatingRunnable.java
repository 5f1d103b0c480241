/*
 * Trial-end runnable posted by the payment controller. It marks the trial over, shows the paywall
 * if it is not already up, and tells the listener the trial timed out.
 */
package com.letv.android.letvlive.player.controller.payment;

final class ShowFloatingRunnable implements Runnable {

    private final PaymentViewController controller;

    ShowFloatingRunnable(PaymentViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Zeroing the minutes first means the controller's hint checks depend only on whether
        // payment is needed.
        this.controller.preMinutes = 0;
        if (!this.controller.floatingShowing) {
            this.controller.showPaymentFloatingView();
        }
        // Runs even when the paywall was already showing, and needs a listener to be set.
        this.controller.listener.onTimeout();
    }
}
