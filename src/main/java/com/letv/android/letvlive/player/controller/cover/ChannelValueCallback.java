/*
 * Handles the answer to the adapter's live-order request. A successful CommonResponse with a
 * non-null model updates the adapter, persists the model and the request time, and rebinds the
 * pages; errors are only logged.
 */
package com.letv.android.letvlive.player.controller.cover;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ChannelValueModel;
import com.letv.android.letvlive.prefs.HomePrefs;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.http.bean.CommonResponse;

final class ChannelValueCallback implements TaskCallBack {
        private final ChannelPagerAdapter owner;

		ChannelValueCallback(ChannelPagerAdapter adapter) {
			this.owner = adapter;
		}

		@Override
        public final void callback(final int errorType, final String errorCode, final String errorMessage, final Object data) {
            // Success needs errorType 0 and a CommonResponse; a null model inside it changes
            // nothing and logs nothing.
            if (errorType == 0 && data != null && data instanceof CommonResponse) {
                ChannelValueModel mLiveCount = (ChannelValueModel)((CommonResponse)data).getData();
                if (mLiveCount != null) {
                    owner.channelValue = mLiveCount;
                    owner.liveCount = mLiveCount.getLiveCount();
                    owner.liveOrders = mLiveCount.getLiveOrderInfo();
                    // Saving the JSON and the time lets the next adapter skip the request for the
                    // rest of this day.
                    HomePrefs.setLiveProgramRequest(JSON.toJSONString(mLiveCount));
                    owner.serverTime = StartupTasks.getCurrentTime();
                    HomePrefs.setTodayFirstRequestTime(owner.serverTime);
                    owner.notifyDataSetChanged();
                }
            } else {
            	Logger.error("MySuperLivePagerAdapter", "request channelValue error");
            }
        }
    }
