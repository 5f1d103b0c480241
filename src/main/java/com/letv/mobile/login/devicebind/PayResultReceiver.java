/*
 * Listens for the pay broadcast. When it reports a successful member purchase, it schedules a
 * refresh of the login info on the working-thread handler two seconds later. Failed payments,
 * other purchase types and other actions are ignored.
 */
package com.letv.mobile.login.devicebind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.login.model.LoginConstants;

final class PayResultReceiver extends BroadcastReceiver {
    final LoginModel loginModel;

    PayResultReceiver(final LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    // 购买完成后参数
    final String payResultKey = "pay_result";
    final String purchaseTypeKey = "purchase_type";
    final int payResultOk = 1;
    final int memberPurchaseType = 2;// 会员
    final int delayMillis = 2000;// 延时间2秒

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        if ("com.letv.mobile.pay".equals(action)) {
            // A missing extra reads as -1, which matches neither the success code 1 nor the member
            // type 2, so incomplete intents are dropped.
            final int result = intent.getIntExtra(this.payResultKey, -1);
            final int type = intent.getIntExtra(this.purchaseTypeKey, -1);
            if (result == this.payResultOk) {
                if (type == this.memberPurchaseType) {
                    Logger.debug("LetvLoginModel",
                            "mMemberPayReceiver, update member info");
                    // The runnable receives this receiver and reaches the model through its
                    // loginModel field.
                    LoginConstants.getWorkingThreadHandler().postDelayed(
                            new PayResultRefreshRunnable(this),
                            this.delayMillis);
                }
            }
        }
    }
}
