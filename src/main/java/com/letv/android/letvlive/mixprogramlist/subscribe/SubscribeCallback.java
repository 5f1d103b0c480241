/*
 * Handles the result of the remote subscribe request started by SubscribeClickListener, reading
 * that listener's context, channel and state listener. It first calls postDelayedTask(300L) on a
 * LetvBackActivity host, matching the showLoading done before the request. On success it records
 * the subscription locally in SubscribeManager, notifies the listener and shows a success toast;
 * otherwise it only shows an error toast.
 */
package com.letv.android.letvlive.mixprogramlist.subscribe;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.http.bean.CommonResponse;

final class SubscribeCallback
        implements TaskCallBack {

    final SubscribeClickListener owner;

    SubscribeCallback(final SubscribeClickListener pOwner) {
        this.owner = pOwner;
    }

    @Override
    public final void callback(final int pHttpStatus,
                               final String pErrorMessage, final String pFrom,
                               final Object pData) {
        // Runs before the outcome is checked, so the host gets the delayed task on failure as well
        // as success.
        if (owner.context instanceof LetvBackActivity) {
            ((LetvBackActivity) owner.context).postDelayedTask(300L);
        }
        // Success needs HTTP status 0 and a CommonResponse payload; any other status, or a null
        // payload, takes the error branch.
        if (pHttpStatus == 0 && pData instanceof CommonResponse) {
            final SubscribeRecordModel subscribeRecordModel =
                    new SubscribeRecordModel();
            // The local record is keyed by the same channel the click was made for, so local state
            // matches the remote add.
            subscribeRecordModel.setChannel(owner.channel);
            SubscribeManager.getInstance().addLocalRecord(subscribeRecordModel);
            // owner.listener must be non-null here, or the callback throws after the local record
            // is already added.
            owner.listener.onSubscribed();
            LeToast.makeText(AppContext.getContext(),
                    R.string.my_program_add_success).showToast();
        } else {
            LeToast.makeText(AppContext.getContext(),
                    R.string.xiaochengxu_shezhi_dingyue_cancel_error)
                    .showToast();
        }
    }
}
