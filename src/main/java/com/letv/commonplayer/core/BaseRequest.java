package com.letv.commonplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.commonplayer.http.cache.CacheThreadPool;
import com.letv.commonplayer.http.cache.HttpCache;
import com.letv.commonplayer.http.cache.HttpCacheTask;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.executor.CachedExecutorHolder;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.LetvHttpConstant;
import com.letv.mobile.http.LetvHttpLog;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.bean.LetvDataHull;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.client.LetvHttpClient;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.utils.ApnChecker;
import com.letv.mobile.http.utils.HttpDomainManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every HTTP request. execute builds the URL from the parameters, sends it off the main
 * thread (in the caller's thread when isSync), moves to the next domain when one cannot be
 * reached, parses the text with parseData and calls the TaskCallBack back on the main thread:
 * CODE_OK with the parsed bean when the server reports success, CODE_ERROR_DATA with the bean (or
 * null) for a failure status or text that does not parse, CODE_ERROR_NETWORK_CONNECT when no
 * domain answered, CODE_ERROR_NETWORK_NO without a network. With needCache, a successful answer is kept in the response cache (HttpCache)
 * and used again for the same URL within the cache time.
 */
public abstract class BaseRequest {
    /** The cache time of execute(params, needCache), ms. */
    private static final long CACHE_TIME = 60 * 1000;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected final Context context;
    private final TaskCallBack callBack;

    public BaseRequest(Context context, TaskCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params);

    protected abstract LetvBaseBean<?> parseData(String result) throws Exception;

    protected int getConnectTimeOut() {
        return LetvHttpConstant.CONNECT_TIMEOUT;
    }

    protected int getReadTimeOut() {
        return LetvHttpConstant.READ_TIMEOUT;
    }

    protected int getRedirectCount() {
        return LetvHttpConstant.REDIRECT_COUNT;
    }

    protected boolean isSync() {
        return false;
    }

    protected boolean isNeedIpPolling() {
        return false;
    }

    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
        return null;
    }

    protected boolean isSupportGzip() {
        return false;
    }

    protected HashMap<String, String> getHeader() {
        return null;
    }

    protected String getCookies() {
        return null;
    }

    public void execute(LetvBaseParameter params) {
        execute(params, false);
    }

    public void execute(LetvBaseParameter params, boolean needCache) {
        execute(params, needCache, CACHE_TIME);
    }

    /**
     * With needCache, and the cache switched on in HttpGlobalConfig, an answer saved less than
     * cacheTime ms ago for the same URL is used instead of the network, and a new answer is saved.
     */
    public void execute(final LetvBaseParameter params, final boolean needCache,
            final long cacheTime) {
        if (isSync()) {
            onDataResponse(request(params, needCache, cacheTime));
            return;
        }
        CachedExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final LetvDataHull hull = request(params, needCache, cacheTime);
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onDataResponse(hull);
                    }
                });
            }
        });
    }

    private LetvDataHull request(LetvBaseParameter params, boolean needCache, long cacheTime) {
        LetvHttpBaseUrlBuilder urlBuilder = getRequestUrl(params);
        boolean cache = needCache && HttpGlobalConfig.isNeedHttpCache() && urlBuilder != null;
        String url = cache ? urlBuilder.buildUrl() : null;
        String cachePath = cache ? context.getCacheDir().getPath() + LetvHttpConstant.cacheDir : null;
        if (cache) {
            String cached = new HttpCache(cachePath, cacheTime).readCache(url);
            if (cached != null) {
                LetvDataHull hull = new LetvDataHull();
                hull.requestUrl = url;
                hull.sourceData = cached;
                parse(hull);
                if (hull.dataType == LetvDataHull.DataType.DATA_IS_INTEGRITY) {
                    return hull;
                }
            }
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            LetvDataHull hull = new LetvDataHull();
            hull.dataType = LetvDataHull.DataType.CODE_ERROR_NETWORK_NO;
            return hull;
        }
        LetvDataHull hull = requestData(urlBuilder);
        if (cache && hull.dataType == LetvDataHull.DataType.DATA_IS_INTEGRITY
                && hull.dataEntity != null && hull.dataEntity.isSuccess()) {
            CacheThreadPool.getThreadPoolInstance().execute(
                    new HttpCacheTask(url, hull.sourceData, cachePath));
        }
        return hull;
    }

    public void onDataResponse(LetvDataHull hull) {
        if (callBack == null) {
            return;
        }
        LetvBaseBean<?> bean = hull.dataEntity;
        if (hull.dataType == LetvDataHull.DataType.DATA_IS_INTEGRITY && bean != null
                && bean.isSuccess()) {
            callBack.callback(TaskCallBack.CODE_OK, bean.getMessage(), bean.getErrorCode(), bean);
        } else if (hull.dataType == LetvDataHull.DataType.CONNECTION_FAIL) {
            callBack.callback(TaskCallBack.CODE_ERROR_NETWORK_CONNECT, hull.message, null, null);
        } else if (hull.dataType == LetvDataHull.DataType.CODE_ERROR_NETWORK_NO) {
            callBack.callback(TaskCallBack.CODE_ERROR_NETWORK_NO, hull.message, null, null);
        } else if (bean != null) {
            callBack.callback(TaskCallBack.CODE_ERROR_DATA, bean.getMessage(), bean.getErrorCode(),
                    bean);
        } else {
            callBack.callback(TaskCallBack.CODE_ERROR_DATA, hull.message, null, null);
        }
    }

    /**
     * Sends the request and parses the answer. When no answer came, a request on another domain
     * than the source one reports that domain as failed, and retryRequest moves on.
     */
    protected LetvDataHull requestData(LetvHttpBaseUrlBuilder urlBuilder) {
        LetvHttpClient httpClient = new LetvHttpClient();
        httpClient.setRedirectCount(getRedirectCount());
        LetvDataHull hull = httpClient.requestData(urlBuilder, ApnChecker.getProxy(context),
                getConnectTimeOut(), getReadTimeOut(), isSupportGzip(), getHeader(), getCookies());
        if (hull.sourceData != null) {
            parse(hull);
        }
        if (urlBuilder == null) {
            return hull;
        }
        if (hull.sourceData == null) {
            if (urlBuilder.isChangeDomainRequest()) {
                onChangeDomainRequestFail(urlBuilder);
            }
            hull = retryRequest(hull, httpClient.getResponseHeader(), urlBuilder);
        } else if (urlBuilder.isChangeDomainRequest()) {
            HttpDomainManager manager = getHttpDomainManager(urlBuilder);
            if (manager != null) {
                manager.setAvailableDomain(urlBuilder.domain);
            }
        }
        return hull;
    }

    private void parse(LetvDataHull hull) {
        try {
            hull.dataEntity = parseData(hull.sourceData);
            hull.dataType = LetvDataHull.DataType.DATA_IS_INTEGRITY;
        } catch (Exception e) {
            hull.dataType = LetvDataHull.DataType.DATA_PARSE_EXCEPTION;
            hull.message = String.valueOf(e.getMessage());
        }
    }

    protected void onChangeDomainRequestFail(LetvHttpBaseUrlBuilder urlBuilder) {
        HttpDomainManager manager = getHttpDomainManager(urlBuilder);
        if (manager != null) {
            manager.pointNextDomain(urlBuilder.domain);
        }
    }

    /**
     * Sends the request again on the domain manager's next domain. With none left, the manager
     * starts over next time and the failed hull is returned.
     */
    protected LetvDataHull retryRequest(LetvDataHull hull, Map<String, List<String>> responseHeader,
            LetvHttpBaseUrlBuilder urlBuilder) {
        HttpDomainManager manager = isNeedIpPolling() ? getHttpDomainManager(urlBuilder) : null;
        String next = manager == null ? null : manager.getNextDomain();
        if (next == null) {
            if (manager != null) {
                manager.initCurrentIpPos();
            }
            urlBuilder.domain = urlBuilder.getSourceDomain();
            urlBuilder.setChangeDomainRequest(false);
            return hull;
        }
        LetvHttpLog.Log("Http retry on " + next + " after " + urlBuilder.domain
                + " failed, response header " + responseHeader);
        urlBuilder.domain = next;
        urlBuilder.setChangeDomainRequest(true);
        return requestData(urlBuilder);
    }
}
