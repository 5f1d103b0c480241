/*
 * Turns a push send result into a toast posted to the adapter's main-looper handler; only three
 * result codes show one, others do nothing, and every call returns false.
 */
package com.letv.android.letvlive.adapter;

import com.letv.push.callback.ResultFilter;
import com.letv.push.status.ResultCode;

final class PushMessageListener implements ResultFilter {
    final CategoryRowAdapter owner;
    PushMessageListener(CategoryRowAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final boolean shouldAccept(String status) {
        if (ResultCode.SEND_MSG_SUCCESS.getCode().equals(status)) {
            owner.handler.post(new SendSuccessToast(this));
        } else if (ResultCode.SEND_MSG_TARGET_OFFLINE.getCode().equals(status)) {
            owner.handler.post(new TargetOfflineToast(this));
        } else if (ResultCode.SEND_MSG_FAIL.getCode().equals(status)) {
            owner.handler.post(new SendFailToast(this));
        }
        return false;
    }
}
