package com.letv.mobile.http.request;

import android.content.Context;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.model.LetvHttpBaseModel;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.utils.DomainManagerController;
import com.letv.mobile.http.utils.HttpDomainManager;

public abstract class LetvHttpDynamicRequest<T extends LetvHttpBaseModel> extends LetvHttpBaseRequest {
    @Override
    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter letvBaseParameter);

    @Override
    protected boolean isNeedIpPolling() {
        return HttpGlobalConfig.isNeedIpLooping();
    }
    
    /**
     * Returns null when urlBuilder is null or when the controller returns none (null domain, or a
     * null or empty IP list). Managers here use the common looping IPs.
     */
    @Override
    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
        HttpDomainManager domainManager = null;
        
        if (urlBuilder != null) {
            domainManager = DomainManagerController.getInstance().getOrCreatManager(urlBuilder.getSourceDomain(), HttpGlobalConfig.getCommonLoopingIps());
        }
        
        return domainManager;
    }

    public LetvHttpDynamicRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * A null parse result, or one that fails checkData, becomes an exception, so callers only
     * receive beans that passed the check.
     */
    @Override
    protected LetvBaseBean<T> parseData(String result) throws Exception {
        LetvBaseBean<T> responseData = parse(result);
        
        if (!checkData(responseData)) {
            throw new Exception("check data and data is invalid");
        }
        
        return responseData;
    }

    protected LetvBaseBean<T> parse(String result) {
        /* no implement */
        return null;
    }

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
