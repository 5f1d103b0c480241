package com.letv.mobile.http.request;

import android.content.Context;

import com.letv.commonplayer.core.BaseRequest;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.model.LetvHttpBaseModel;
import com.letv.mobile.http.utils.DomainManagerController;
import com.letv.mobile.http.utils.HttpDomainManager;

/**
 * Package-private base of the dynamic and static requests: the same value, 10000, for both
 * connect and read timeouts, and the same flow; they differ only in the looping IPs of their
 * domain managers and in checkData.
 */
abstract class LetvHttpBaseRequest<T extends LetvHttpBaseModel> extends BaseRequest {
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

    @Override
    protected boolean isNeedIpPolling() {
        return HttpGlobalConfig.isNeedIpLooping();
    }

    /** The IPs that this kind of request's domain managers loop over. */
    abstract String[] getLoopingIps();

    /**
     * Returns null when urlBuilder is null or when the controller returns none (null domain, or a
     * null or empty IP list).
     */
    @Override
    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
        HttpDomainManager domainManager = null;
        
        if (urlBuilder != null) {
            domainManager = DomainManagerController.getInstance().getOrCreatManager(urlBuilder.getSourceDomain(), getLoopingIps());
        }
        
        return domainManager;
    }

    /**
     * A parse result that fails checkData becomes an exception, so callers only receive beans
     * that passed the check.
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

    protected abstract boolean checkData(LetvBaseBean<T> data);
}
