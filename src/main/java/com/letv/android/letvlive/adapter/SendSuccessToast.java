/*
 * Shows the push-send-succeeded toast; PushMessageListener posts it to the adapter's main-looper
 * handler when the send succeeds.
 */
package com.letv.android.letvlive.adapter;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.view.LeToast;

final class SendSuccessToast implements Runnable {
    final PushMessageListener owner;
    SendSuccessToast(PushMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LeToast.show(R.string.push_send_success);
    }
}
