/*
 * Completes a channel subscription started from OnAuthPayLayout. Once the request reports success,
 * it records the layout's current channel as a local subscription record.
 */
package com.letv.android.letvlive.player.widget;

import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class SubscribeRecordCallback implements TaskCallBack {

    final OnAuthPayLayout layout;

    SubscribeRecordCallback(final OnAuthPayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void callback(final int statusCode, final String message, final
    String domain, final Object result) {
        // Only status code 0 with a CommonResponse result counts as success; any other outcome
        // leaves the local records unchanged and logs nothing.
        if (statusCode == 0 && result instanceof CommonResponse) {
            SubscribeRecordModel model = new SubscribeRecordModel();
            model.setChannel(layout.channelInfo);
            SubscribeManager.getInstance().addLocalRecord(model);
            layout.logger.info(SubscribeManager.getInstance().getRecords() + "");
        }
    }
}
