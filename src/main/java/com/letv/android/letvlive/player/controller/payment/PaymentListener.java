/*
 * Callbacks the payment controller uses to report floating-view visibility, auth requests and the
 * trial timeout.
 */
package com.letv.android.letvlive.player.controller.payment;

public interface PaymentListener {
    public void showFloating();
    public void hideFloating();
    public void requestAuth();
    public void onTimeout();
}
