/*
 * Receives the result of one channel-page request and passes the outcome to the provider's
 * listener. On a successful non-empty page, it first records the last channel's id in the provider
 * as the cursor, then delivers the channels as an array. A failure or an empty page is delivered
 * as null. Nothing is delivered once the singleton is released or no listener is set.
 */
package com.letv.android.letvlive.secondcategory.provider;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.PageCommonResponse;

import java.util.List;

final class SecondCategoryDataCallBack implements TaskCallBack{
    private final SecondCategoryDataProvider provider;

    SecondCategoryDataCallBack(SecondCategoryDataProvider provider) {
        this.provider=provider;
    }

    @Override
    public final void callback(int statusCode, String requestChannel, String channelData, Object obj) {
        // This checks the static instance rather than the held provider, so a response that
        // arrives after release() is dropped.
        if(SecondCategoryDataProvider.instance==null) {
            return;
        }
        if(provider.listener==null) {
            return;
        }
        // Success means status code zero plus a parsed object; obj is cast to the page response
        // type that the request's parse method returns.
        if (statusCode == 0 && obj != null) {
            final List<ChannelInfo> list = ((PageCommonResponse<ChannelInfo>)obj).getData();
            if (list != null && !list.isEmpty()) {
                // The cursor is stored before notifying, so a requestChannels call made from
                // inside the listener already asks for the page after this one. For example, a
                // page ending in id X makes the next request send value X.
                provider.setValue(list.get(list.size()-1).channelId);
                provider.listener.onChannelsLoaded(list.toArray(new ChannelInfo[list.size()]));
                Logger.log("SecondCategoryPageDataProvider", "MoreDataCallBack onFetchDataSucceeded() size = "+list.size());
            } else {
                Logger.log("SecondCategoryPageDataProvider", "MoreDataCallBack onFetchDataFailed(), empty list.");
                provider.listener.onChannelsLoaded(null);
            }
        } else {
            Logger.log("SecondCategoryPageDataProvider", "MoreDataCallBack onFetchDataFailed()");
            provider.listener.onChannelsLoaded(null);
        }
    }
}
