/*
 * Finishes an unsubscribe request started by toggleSubscribe, in the same way as SubscribeCallback
 * but without touching the follow view. The loading dialog is hidden on every answer. On success a
 * record built from the channel is passed to removeLocalRecord, the captured holder is restyled
 * and a toast confirms it. Any other answer shows the common server error toast and leaves local
 * records unchanged.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.util.Log;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.http.bean.CommonResponse;

final class UnsubscribeCallback implements TaskCallBack {
        private final ChannelPagerAdapter owner;
        private final ChannelInfo channelInfo;
        private final CoverViewHolder holder;

		UnsubscribeCallback(ChannelPagerAdapter adapter,
				ChannelInfo info, CoverViewHolder viewHolder) {
			this.owner = adapter;
			this.channelInfo = info;
			this.holder = viewHolder;
		}


		@Override
        public final void callback(final int n, final String s, final String s2, final Object o) {
            if (owner.context4 instanceof LetvBackActivity) {
                ((LetvBackActivity)owner.context4).hideLoadingDialog();
            }
            if (n == 0 && o instanceof CommonResponse) {
                SubscribeRecordModel local_record = new SubscribeRecordModel();
                local_record.setChannel(this.channelInfo);
                owner.subscribeManager.removeLocalRecord(local_record);
                Log.e("LetvHttp", "" + owner.subscribeManager.getRecords());
                // Restyling after the local removal makes updateSubscribeState read the new
                // unsubscribed state.
                owner.updateSubscribeState(this.channelInfo, this.holder);
                LeToast.makeText(AppContext.getContext(), R.string.unsubscribe_success_toast).showToast();
            } else {
                LeToast.makeText(AppContext.getContext(), R.string.common_server_error).showToast();
            }
        }
    }
