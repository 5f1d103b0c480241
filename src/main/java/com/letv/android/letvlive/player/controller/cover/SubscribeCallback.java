/*
 * Finishes a subscribe request started by toggleSubscribe. The loading dialog is hidden on every
 * answer. On success the channel is added to SubscribeManager's local records, the captured holder
 * is restyled and a toast confirms it. The shared follow view is then either loaded for the
 * channel or removed. On failure only an error toast shows, and local state stays as it was.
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

final class SubscribeCallback implements TaskCallBack {
        private final ChannelPagerAdapter owner;
        private final ChannelInfo channelInfo;
        private final CoverViewHolder holder;

		SubscribeCallback(ChannelPagerAdapter adapter,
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
            // Success means n is 0 and the payload is a CommonResponse.
            if (n == 0 && o instanceof CommonResponse) {
                SubscribeRecordModel local_record = new SubscribeRecordModel();
                local_record.setChannel(this.channelInfo);
                owner.subscribeManager.addLocalRecord(local_record);
                Log.e("LetvHttp", "" + owner.subscribeManager.getRecords());
                // Restyling after the local record is added makes updateSubscribeState read the
                // new subscribed state.
                owner.updateSubscribeState(this.channelInfo, this.holder);
                LeToast.makeText(AppContext.getContext(), R.string.subscribe_success_toast).showToast();
                // Channels with at least one LeWords entry get the follow view filled, and
                // CurrentChannelCallback shows it if the channel is still selected; a null or
                // empty list removes the view.
                if (this.channelInfo.getLeWords() != null
                		&& this.channelInfo.getLeWords().size() > 0) {
                    owner.channelPlayer.setChannelInfo(this.channelInfo);
                    owner.channelPlayer.loadFollowState(owner.channelListener);
                } else {
                	owner.channelPlayer.removeView2();
                }
            } else {
                LeToast.makeText(AppContext.getContext(), R.string.common_server_error).showToast();
            }
        }
    }
