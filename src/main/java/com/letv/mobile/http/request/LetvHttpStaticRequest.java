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

/**
 * Same flow as the dynamic request, except its domain managers use the static looping IPs and
 * checkData accepts everything.
 */
public abstract class LetvHttpStaticRequest<T extends LetvHttpBaseModel> extends LetvHttpBaseRequest {
    @Override
    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter letvBaseParameter);

    @Override
    protected boolean isNeedIpPolling() {
        return HttpGlobalConfig.isNeedIpLooping();
    }
    
    @Override
    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
        HttpDomainManager domainManager = null;
        
        if (urlBuilder != null) {
            domainManager = DomainManagerController.getInstance().getOrCreatManager(urlBuilder.getSourceDomain(), HttpGlobalConfig.getStaticLoopingIps());
        }
        
        return domainManager;
    }

    public LetvHttpStaticRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected LetvBaseBean<T> parseData(String result) throws Exception {
        LetvBaseBean<T> responseData = parse(result);
        
        if (!checkData(responseData)) {
            throw new Exception("check data and data is invalid");
        }
        
        return responseData;
    }

    /**
     * With this default, parseData returns null here rather than throwing, since checkData does
     * not reject null.
     */
    protected LetvBaseBean<T> parse(String result) {
        /* no implement */
        return null;
    }

    /**
     * Accepts every result, null included, so parseData never throws unless a subclass overrides
     * this method.
     */
    protected boolean checkData(LetvBaseBean<T> data) {
        return true;
    }
}
