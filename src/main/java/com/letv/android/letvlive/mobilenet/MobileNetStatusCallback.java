/*
 * Receives free-flow results from the service and routes them to the controller. Failed results
 * are ignored. Any successful result stores its status on the controller, where saveDialogChecked
 * reads it later. Statuses 1 and 4 mark free flow as enabled and run handleMobileNetType directly.
 * Status 7 marks it disabled and posts code 1 with the service's message.
 */
package com.letv.android.letvlive.mobilenet;

import android.os.Bundle;
import android.os.Message;

import com.letv.android.freeflow.aidl.FreeFlowCallbackStub;
import com.letv.android.letvlive.netcache.MobileNetCache;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

final class MobileNetStatusCallback extends FreeFlowCallbackStub {
    final MobileNetDialogController controller;

    MobileNetStatusCallback(MobileNetDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFreeFlowResult(boolean isSuccess, int mobileIp, int statusCode, long restBytes, String message, String warnTips) {
        Logger.log(StatTag.StartProcess, "mobileNetGet onStatusResult-- success:" + isSuccess + " type :" + mobileIp + " status:" + statusCode + " restBytes:" + restBytes + "  prompt:" + message + "  tips:" + warnTips);
        if (isSuccess) {
            controller.status = MobileNetStatus.fromCode(statusCode);
            switch (controller.status) {
                case MOBILE_NET_STATUS_4:
                    MobileNetCache.saveAlreadyGetNet(true);
                    // Passing zero remaining bytes sends status 4 down the not-have-flow dialog
                    // path.
                    controller.handleMobileNetType(mobileIp, 0);
                    break;
                case MOBILE_NET_STATUS_1:
                    MobileNetCache.saveAlreadyGetNet(true);
                    controller.handleMobileNetType(mobileIp, restBytes);
                    break;
                case MOBILE_NET_STATUS_7:
                    MobileNetCache.saveAlreadyGetNet(false);
                    // The message is posted rather than shown here, so the dialog is built on the
                    // handler's thread; this needs the handler that initialize creates.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString(MobileNetDialogController.contentKey, message);
                    msg.what = MobileNetDialogController.showFirstWhat;
                    msg.setData(bundle);
                    controller.handler.sendMessage(msg);
                    break;
            }
        }
    }
}
