/*
 * Listens for payment-result broadcasts and asks the payment controller for fresh play
 * authorisation when a matching purchase succeeds.
 */
package com.letv.android.letvlive.player.controller.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.mobile.core.log.Logger;

final class PayResultReceiver extends BroadcastReceiver {
    private final PaymentViewController controller;

    PayResultReceiver(PaymentViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Missing extras fall back to -1, which fails the checks below, so incomplete broadcasts
        // are ignored.
        int result = intent.getIntExtra("pay_result", -1);
        int type = intent.getIntExtra("purchase_type", -1);
        String screeningId = intent.getStringExtra("product_id");
        // The product id must equal the screening currently held by the controller; a null
        // controller screening never matches.
        if (result == 1 && type == 4 && controller.screeningId != null && controller.screeningId.equals(screeningId)) {
            Logger.log("PlayAuthenticationViewController", "pay success, screenings=" + screeningId);
            controller.requestPlayAuth();
        }
    }
}
