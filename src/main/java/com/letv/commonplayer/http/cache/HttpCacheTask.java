/*
 * Runnable that saves one response string for one URL into the given cache directory through a new
 * HttpCache using the 60-second CACHE_TIME window; any exception is printed, so a failed save
 * never propagates to the running thread.
 */
package com.letv.commonplayer.http.cache;

public class HttpCacheTask implements Runnable {
    // 缓存的string
    private final String mCacheObject;
    // 存储的url
    private final String mUrl;
    private final String mCachePath;

    public HttpCacheTask(String url, String cacheObject,String cachePath) {
        mUrl = url;
        mCacheObject = cacheObject;
        mCachePath = cachePath;
    }

    @Override
    public void run() {
        try {
            HttpCache httpCache = new HttpCache(mCachePath, HttpCache.CACHE_TIME);
                // 保存缓存
            httpCache.saveCache(mCacheObject, mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
