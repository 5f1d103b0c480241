package com.letv.mobile.http.request;

import android.content.Context;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * Same flow as the dynamic request, except its domain managers use the static looping IPs and
 * checkData accepts everything.
 */
public abstract class LetvHttpStaticRequest<T extends LetvHttpBaseModel> extends LetvHttpBaseRequest<T> {
    @Override
    String[] getLoopingIps() {
        return HttpGlobalConfig.getStaticLoopingIps();
    }

    public LetvHttpStaticRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * Accepts every result, null included, so parseData never throws (with the default parse it
     * returns null) unless a subclass overrides this method.
     */
    @Override
    protected boolean checkData(LetvBaseBean<T> data) {
        return true;
    }
}
