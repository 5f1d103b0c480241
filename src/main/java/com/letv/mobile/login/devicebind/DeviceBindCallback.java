/*
 * Handles the bind-info response for a DeviceBindModel. On success it stores the data and chooses
 * which offer to show, writing bindType and bindText into the model. Otherwise it clears the text
 * and records the error code and message. Either way, the model's update and listener
 * notifications run afterwards.
 */
package com.letv.mobile.login.devicebind;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.login.model.DeviceBindInfo;

/**
 * Handles the device bind info response and picks the bind text and type to
 * show, or records the error.
 */
final class DeviceBindCallback implements TaskCallBack {

    final DeviceBindModel model;

    DeviceBindCallback(DeviceBindModel model) {
        this.model = model;
    }

    @Override
    public final void callback(int pid, String errorInfo, String errorCode,
            Object result) {
        boolean needShow = false;
        // Only pid 0 with a CommonResponse counts as success; any other result leaves needShow
        // false and takes the failure branch.
        if (0 == pid
                && result instanceof CommonResponse) {
            // The cast assumes the response data is a DeviceBindInfo.
            model.bindInfo = (DeviceBindInfo) ((CommonResponse) result)
                    .getData();
            Logger.debug("DeviceBindModel",
                    "get device bind callback, mBindInfo="
                            + model.bindInfo);
            if (model.bindInfo != null) {
                // Priority "1" prefers bind months (type "1") over present device binds (type
                // "2"); any other priority checks present binds first. For example, bindMonths 3
                // with a non-empty present list gives type "1" under priority "1" and type "2"
                // otherwise.
                if ("1".equals(model.bindInfo.getPriority())) {
                    if (model.bindInfo.getBindMonths() > 0) {
                        needShow = true;
                        model.bindType = "1";
                        model.bindText = model.bindInfo.getDeviceBindText();
                    } else if (model.bindInfo.getPresentDeviceBinds() != null
                            && !model.bindInfo.getPresentDeviceBinds().isEmpty()) {
                        needShow = true;
                        model.bindType = "2";
                        model.bindText = model.bindInfo.getPresentDeviceBindText();
                    }
                } else {
                    if (model.bindInfo.getPresentDeviceBinds() != null
                            && !model.bindInfo.getPresentDeviceBinds().isEmpty()) {
                        needShow = true;
                        model.bindType = "2";
                        model.bindText = model.bindInfo.getPresentDeviceBindText();
                    } else if (model.bindInfo.getBindMonths() > 0) {
                        needShow = true;
                        model.bindType = "1";
                        model.bindText = model.bindInfo.getDeviceBindText();
                    }
                }
            }
        }
        if (needShow) {
            DeviceBindModel.showBindPrompt(model);
        } else {
            model.bindText = null;
            model.errorCode = errorCode;
            model.errorMessage = errorInfo;
            DeviceBindModel.handleBindFailure(model, errorCode, errorInfo);
        }

        // Both calls run after either branch, so listeners see the final text and error fields.
        DeviceBindModel.notifyBindUpdated(model);
        DeviceBindModel.notifyBindListeners(model);
    }
}
