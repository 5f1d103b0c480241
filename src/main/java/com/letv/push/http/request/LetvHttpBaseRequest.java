package com.letv.push.http.request;

import android.content.Context;

import com.letv.push.http.common.LetvTeleHttpAsyncRequest;
import com.letv.push.http.common.TaskCallBack;

/**
 * 网络请求的基类
 */
abstract class LetvHttpBaseRequest extends LetvTeleHttpAsyncRequest {

    public LetvHttpBaseRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * Every request subclass inherits 10000 for both the read and the connect timeout.
     */
    @Override
    protected int getReadTimeOut() {
        return 10000;
    }

    @Override
    protected int getConnectTimeOut() {
        return 10000;
    }
}
