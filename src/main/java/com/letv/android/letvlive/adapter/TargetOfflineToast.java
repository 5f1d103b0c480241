/*
 * Shows the target-not-online toast; PushMessageListener posts it to the adapter's main-looper
 * handler when the push target is offline.
 */
package com.letv.android.letvlive.adapter;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.view.LeToast;

final class TargetOfflineToast implements Runnable {
    final PushMessageListener owner;
    TargetOfflineToast(PushMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LeToast.show(R.string.push_upa_no_online);
    }
}
