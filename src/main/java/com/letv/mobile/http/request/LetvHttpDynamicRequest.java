package com.letv.mobile.http.request;

import android.content.Context;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.model.LetvHttpBaseModel;

/** Its domain managers use the common looping IPs. */
public abstract class LetvHttpDynamicRequest<T extends LetvHttpBaseModel> extends LetvHttpBaseRequest<T> {
    @Override
    String[] getLoopingIps() {
        return HttpGlobalConfig.getCommonLoopingIps();
    }

    public LetvHttpDynamicRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /** A null parse result fails, so parseData throws for it. */
    @Override
    protected boolean checkData(LetvBaseBean<T> data) {
        return checkDataDefault(data);
    }

    /**
     * data类型默认判断
     * 
     * @param data 数据解析bean
     */
    private boolean checkDataDefault(LetvBaseBean<T> data) {
        // Failed responses pass so the caller can handle the error; successful ones must carry
        // valid data. For example, isSuccess false gives true, and isSuccess true with invalid
        // data gives false.
        return data != null && (!data.isSuccess() || data.isDataValid());
    }
}
