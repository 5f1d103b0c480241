package com.letv.mobile.http.request;

import android.content.Context;

import com.letv.commonplayer.core.BaseRequest;
import com.letv.mobile.async.TaskCallBack;

/**
 * Package-private base that gives the dynamic and static requests the same value, 10000, for both
 * connect and read timeouts.
 */
abstract class LetvHttpBaseRequest extends BaseRequest {
    public LetvHttpBaseRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected int getConnectTimeOut() {
        return 10000;
    }

    @Override
    protected int getReadTimeOut() {
        return 10000;
    }
}
