/*
 * Turns the result of the home channel request into a HomeManager update: success data goes to
 * parseHomeBaseStruct, and anything else goes to notifyLoadFailed.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;

final class ChannelTaskCallback implements TaskCallBack {

    final HomeManager homeManager;

    ChannelTaskCallback(HomeManager homeManager) {
        this.homeManager = homeManager;
    }

    @Override
    public final void callback(int code, String message, String errorCode, Object data) {
        Logger.debug("HomeManager", "getChannelTaskCallBack code=" + code);
        // Success needs code 0 and a CommonResponse payload, whose inner data is cast to
        // HomeBaseStruct.
        if (code == 0 && data != null && (data instanceof CommonResponse)) {
            this.homeManager.parseHomeBaseStruct((HomeBaseStruct) ((CommonResponse) data).getData());
            return;
        }
        this.homeManager.notifyLoadFailed();
        Logger.debug("HomeManager", "getChannelTaskCallBack fail errorCode=" + errorCode);
    }
}
