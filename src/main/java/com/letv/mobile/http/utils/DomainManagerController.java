/*
 * Keeps one process-wide map from a key to an HttpDomainManager, so callers using the same key
 * share one domain list and its retry position. Lookups, creation and clearing synchronize on the
 * single instance. getOrCreatManager builds a manager only when none is stored for the key.
 */
package com.letv.mobile.http.utils;

import java.util.HashMap;

/**
 * 域名管理池
 */
public class DomainManagerController {
    static final DomainManagerController INSTANCE = new DomainManagerController();
    // 域名集合
    private static final HashMap<String, HttpDomainManager> sDomainManagerPool = new HashMap<String, HttpDomainManager>();

    public static DomainManagerController getInstance() {
        return INSTANCE;
    }

    // 获得域名管理类
    public synchronized HttpDomainManager getManager(String key) {
        if (sDomainManagerPool != null) {
            return sDomainManagerPool.get(key);
        }
        return null;
    }

    /**
     * Returns null and stores nothing if the key is null or the domains are null or empty. For a
     * key that already exists, the given domains are ignored and the first stored manager is
     * returned.
     */
    public synchronized HttpDomainManager getOrCreatManager(String key,
            String[] domains) {
        if (key == null || domains == null || domains.length == 0
                || sDomainManagerPool == null) {
            return null;
        }
        HttpDomainManager domainManager = getManager(key);
        if (domainManager == null) {
            domainManager = new HttpDomainManager(domains);
            sDomainManagerPool.put(key, domainManager);
        }

        return domainManager;
    }

    // 判断域名管理池是否存在
    public boolean isExistDomainManager(String key) {
        // This method is not synchronized itself, but getManager takes the lock.
        return getManager(key) != null;
    }

    // 关闭池子
    public synchronized void shutdownPool() {
        if (sDomainManagerPool != null) {
            // Later lookups return null until managers are created again, though callers already
            // holding a manager can still use it.
            sDomainManagerPool.clear();
        }
    }

}
