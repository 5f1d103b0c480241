/*
 * Runnable that clears the payment hint text when posted with a delay.
 */
package com.letv.android.letvlive.player.controller.payment;

final class HideHintRunnable implements Runnable {
    private final PaymentViewController controller;

    HideHintRunnable(PaymentViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.hintText.setText("");
    }
}
