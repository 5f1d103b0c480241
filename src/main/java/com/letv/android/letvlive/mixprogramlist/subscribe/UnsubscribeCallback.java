package com.letv.android.letvlive.mixprogramlist.subscribe;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.http.bean.CommonResponse;

final class UnsubscribeCallback implements TaskCallBack {

    final SubscribeClickListener owner;

    UnsubscribeCallback(final SubscribeClickListener pOwner) {
        this.owner = pOwner;
    }

    // CHECKSTYLE IGNORE 1 LINE
    @SuppressWarnings("rawtypes")
    @Override
    public final void callback(final int pHttpStatus,
                               final String pErrorMessage, final String pFrom,
                               final Object pData) {
        // Runs before the result check, so the activity is called on success and failure alike.
        if (owner.context instanceof LetvBackActivity) {
            ((LetvBackActivity) owner.context).postDelayedTask(300L);
        }
        // Success means status 0 together with a CommonResponse payload. A null or other payload
        // counts as failure.
        if (pHttpStatus == 0 && pData instanceof CommonResponse) {
            final SubscribeRecordModel subscribeRecordModel =
                    new SubscribeRecordModel();
            subscribeRecordModel.setChannel(owner.channel);
            // The local record is removed before listeners are told, so they see the updated local
            // state.
            SubscribeManager.getInstance().removeLocalRecord(
                    subscribeRecordModel);
            owner.listener.onUnsubscribed();
            LeToast.makeText(AppContext.getContext(),
                    R.string.my_program_remove_success).showToast();
        } else {
            LeToast.makeText(AppContext.getContext(),
                    R.string.xiaochengxu_shezhi_dingyue_cancel_error)
                    .showToast();
        }
    }
}
