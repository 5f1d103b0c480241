/*
 * Handles the reply to a play record upload. When the code is 0 and the body is a CommonResponse,
 * the boolean v of its ModifyResponse selects 1 or -1 for the listener. Any other outcome reports
 * -1 and logs the failure description.
 */
package com.letv.android.letvlive.http;

import com.letv.android.letvlive.callback.ResultListener;
import com.letv.android.letvlive.model.ModifyResponse;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;

/**
 * 上传播放记录 回调
 *
 */
final class UploadPlayRecordCallback implements TaskCallBack {
    @SuppressWarnings("unused")
    UploadPlayRecordCallback(LiveInfoLoadHelper helper) {
        super();
        this.helper = helper;
        // The listener is always null here, so every onResult branch is skipped and only the log
        // lines run.
        callback = null;
    }

    final LiveInfoLoadHelper helper;

    final ResultListener callback;

    @SuppressWarnings("unchecked")
    @Override
    public void callback(int result, String reqID, String failDesc, Object obj) {
        Logger.log("LiveInfoLoadHelper", "uploadPlayRecord code=" + result);

        if (result == 0 && obj != null && obj instanceof CommonResponse<?>) {
            ModifyResponse data = ((CommonResponse<ModifyResponse>) obj)
                    .getData();
            // A null data object reports nothing at all, unlike the list callbacks, which report
            // -1.
            if (data != null && callback != null) {
                if (data.v) {
                    callback.onResult(1, null);
                } else {
                    callback.onResult(-1, null);
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            Logger.log("LiveInfoLoadHelper", "uploadPlayRecord fail errorCode=" + failDesc);
        }
    }
}
