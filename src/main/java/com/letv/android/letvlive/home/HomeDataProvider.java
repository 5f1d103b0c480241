/*
 * Home-page data provider built on BaseDataProvider: it supplies the cache settings, parse logic
 * and network fetch for HomeBaseStruct. fetchFromNetwork starts a HomeChannelListRequest whose
 * HomeFetchCallback fills the returned wrapper. parseResponse turns response text into the same
 * wrapper type through HomeDataTypeRef.
 */
package com.letv.android.letvlive.home;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.http.EmptyParameter;
import com.letv.android.letvlive.http.HomeChannelListRequest;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.util.dataprovider.BaseDataProvider;
import com.letv.android.letvlive.util.dataprovider.LifecycleEvent;
import com.letv.android.letvlive.util.dataprovider.model.BaseFetchResultWrap;
import com.letv.mobile.core.util.AppContext;

/**
 * 此为Home数据提供者。包含网络获取方式,缓存方式。
 *
 */
public final class HomeDataProvider extends BaseDataProvider<HomeBaseStruct> {

    /**
     * 2 * 60 * 1000 = 120000 ms, that is two minutes; returned by getExpireMillis.
     */
    private final long expireMillis = 2 * 60 * 1000;

    private final String tag = "HomeDataProvider";

    private final String cacheFileName = "live_home_data_provider.cache";

    private final int cacheVersion = 1;

    public HomeDataProvider() {
    }

    /**
     * Returns the single instance created eagerly in HomeProviderHolder; the public constructor
     * still allows separate instances to be made.
     */
    public static HomeDataProvider getInstance(){
        return HomeProviderHolder.instance;
    }


    @Override
    protected long resolveExpire(long expire) {
        return expire;
    }



    @Override
    protected long getExpireMillis() {
        return expireMillis;
    }

    @Override
    protected String getTag() {
        return tag;
    }

    @Override
    protected String getCacheFileName() {
        return cacheFileName;
    }

    @Override
    protected int getCacheVersion() {
        return cacheVersion;
    }

    @Override
    protected BaseFetchResultWrap<HomeBaseStruct> parseResponse(String data){
        BaseFetchResultWrap<HomeBaseStruct> result = JSON.parseObject(data,
                new HomeDataTypeRef(this));
        return result;
    }

    @Override
    public BaseFetchResultWrap<HomeBaseStruct> fetchFromNetwork() {
        // The wrapper starts empty and is the object HomeFetchCallback writes into; it is returned
        // right after execute is called.
        BaseFetchResultWrap<HomeBaseStruct> ret = new BaseFetchResultWrap<>();
        new HomeChannelListRequest(AppContext.getContext(),new HomeFetchCallback(this,ret),true).execute
                (new EmptyParameter().combineParams());
        return ret;
    }

    @Override
    protected LifecycleEvent[] getFetchEvents() {
        return new LifecycleEvent[]{
                LifecycleEvent.APP_ON_CREATE,
                LifecycleEvent.BOOT_COMPLETED
        };
    }
}
