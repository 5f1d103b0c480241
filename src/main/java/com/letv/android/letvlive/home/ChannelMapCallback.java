/*
 * Receives the favourite-channel map from the request started in ChannelMerger.loadChannels. It
 * stores that map on the merger and asks the merger to schedule a merge whenever it holds a map.
 */
package com.letv.android.letvlive.home;

import com.letv.android.letvlive.http.bean.CommonMapResponse;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;

import java.util.List;
import java.util.Map;

final class ChannelMapCallback implements TaskCallBack {

    /** 宿主. **/
    final ChannelMerger merger;

    ChannelMapCallback(final ChannelMerger merger) {
        this.merger = merger;
    }

    @Override
    public void callback(final int code, final String message, final String errCode, final Object data) {
        // A failed or empty reply leaves the previous map in place, so if an earlier load
        // succeeded the merge still runs with that older map.
        if (code == 0 && data != null) {
            CommonMapResponse<List<ChannelInfo>> response = (CommonMapResponse<List<ChannelInfo>>) data;
            Map<String, List<ChannelInfo>> dataList = response.getData();
            merger.channelMap = dataList;
        }
        if (merger.channelMap != null) {
            merger.scheduleMerge();
        }
    }

}
