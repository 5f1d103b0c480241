/*
 * Handles the reply to a share data request for ShareManager. On success it stores the reply's
 * data on the manager and then calls the manager's registered callback.
 */
package com.letv.android.letvlive.share;

import com.letv.android.letvlive.model.ShareDataModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;

final class ShareInfoCallback implements TaskCallBack {
    final ShareManager owner;

    ShareInfoCallback(final ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public final void callback(final int id, final String requestCode, final String recordId, final Object data) {
        // Only id 0 with a CommonResponse payload is handled as success. Any other reply just logs
        // an error and leaves the earlier share data in place.
        if (id == 0 && data != null && data instanceof CommonResponse) {
            final CommonResponse respnose = (CommonResponse) data;
            // The field is overwritten even when the data is null. A successful reply without data
            // therefore clears earlier share data, and no one is notified.
            owner.shareData = (ShareDataModel) respnose.getData();
            if (owner.shareData != null) {
                Logger.info("share_tag", "infoSuccuess: " + owner.shareData.getShareUrl());
                if (owner.callback != null) {
                    owner.callback.onShareInfoReady();
                }
            }
        } else {
            Logger.info("share_tag", "request share info error");
        }
    }
}
