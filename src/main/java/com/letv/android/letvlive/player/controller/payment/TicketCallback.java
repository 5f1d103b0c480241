/*
 * Handles the result of a ticket-use request. A successful response that reports the ticket used
 * makes the payment controller request play authorisation again.
 */
package com.letv.android.letvlive.player.controller.payment;

import com.letv.android.letvlive.model.LiveTicketModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class TicketCallback implements TaskCallBack {
    private final PaymentViewController controller;

    TicketCallback(PaymentViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void callback(int type, String errorCode, String reason, Object result) {
        if (!controller.finished) {
            // Only type 0 with a CommonResponse is handled; failures and results after the
            // controller finished are dropped.
            if (type == 0 && result != null && result instanceof CommonResponse) {
                LiveTicketModel model = ((LiveTicketModel) ((CommonResponse) result).getData());
                if (model.isTicketUsed()) {
                    controller.requestPlayAuth();
                }
            }
        }
    }
}
