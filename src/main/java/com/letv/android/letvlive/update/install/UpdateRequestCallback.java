/*
 * Bridges the HTTP task result to the caller's UpdateCheckListener. A success stores the parsed
 * model on the UpdateManager and reports it, and anything else reports a failure.
 */
package com.letv.android.letvlive.update.install;

import com.letv.android.letvlive.update.listener.UpdateCheckListener;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.android.letvlive.update.status.UpdateStatus;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class UpdateRequestCallback implements TaskCallBack {
    final UpdateManager manager;
    final UpdateCheckListener listener;

    UpdateRequestCallback(final UpdateManager updateManager, final UpdateCheckListener listener) {
        manager = updateManager;
        this.listener = listener;
    }

    @Override
    public final void callback(final int code, final String msg, final String e, final Object obj) {
        UpdateManager.logDebug("UpdateRequest callback,code = " + code + "  msg =" + msg);
        // Success needs code 0 and a non-null result. The result is cast to CommonResponse, and
        // its data may still be null, which is stored and passed on as is.
        if (code == 0 && obj != null) {
            // 获得必要更新检查成功，
            final CommonResponse<UpdateCheckModel> response = (CommonResponse<UpdateCheckModel>) obj;
            final UpdateCheckModel letvBaseBean = response.getData();
            // The model is stored before the listener is notified, so the listener can read it
            // back through getUpdateModel.
            manager.updateModel = letvBaseBean;
            listener.onUpdateChecked(manager.updateModel);

        } else {
            // 否则认为检查失败
            final UpdateCheckListener failedListener = listener;
            final UpdateStatus status = UpdateStatus.STATUS_ACTIVATION_UNKNOWN;
            failedListener.onCheckFailed();
        }

    }

}
