/*
 * Sets the read and connect timeouts for the requests in this package, both to 10000, by
 * overriding only those two getters; context and callback go straight to BaseRequest.
 */
package com.letv.push.http.request;

import android.content.Context;

import com.letv.commonplayer.core.BaseRequest;
import com.letv.mobile.async.TaskCallBack;

/**
 * 网络请求的基类
 */
abstract class LetvHttpBaseRequest extends BaseRequest {

    public LetvHttpBaseRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected int getReadTimeOut() {
        return 10000;
    }

    @Override
    protected int getConnectTimeOut() {
        return 10000;
    }
}
