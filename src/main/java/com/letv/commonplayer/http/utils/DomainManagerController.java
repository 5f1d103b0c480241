/*
 * Keeps one HttpDomainManager per source domain in a static map shared by the process and reached
 * through a single instance. The first getOrCreatManager call for a domain creates its manager
 * from the given IPs; later calls return that same manager and ignore the IPs they pass.
 * shutdownPool empties the map, so the next request builds fresh managers.
 */
package com.letv.commonplayer.http.utils;

import java.util.HashMap;

/**
 * HttpDomainManager Controller 控制器 所有域名以独立HttpDomainManager管理
 */
public class DomainManagerController {
    private static final HashMap<String, HttpDomainManager> sDomainManagerPool = new HashMap<String, HttpDomainManager>();
    static final DomainManagerController INSTANCE = new DomainManagerController();
    
    public static DomainManagerController getInstance() {
        return INSTANCE;
    }
    
    
    public synchronized HttpDomainManager getManager(String domain) {
        return sDomainManagerPool != null ? sDomainManagerPool.get(domain) : null;
    }
    
    /**
     * 获取或创建HttpDomainManager
     */
    public synchronized HttpDomainManager getOrCreatManager(String domainSrc, String[] domainIps) {
        HttpDomainManager manager = null;
        
        // A null domain or a null or empty IP list returns null and leaves the pool untouched.
        if (domainSrc != null && domainIps != null && domainIps.length != 0 && sDomainManagerPool != null) {
            // getManager locks the same instance, and the lock is reentrant, so this nested call
            // cannot deadlock.
            manager = getManager(domainSrc);
            if (manager == null) {
                manager = new HttpDomainManager(domainIps);
                sDomainManagerPool.put(domainSrc, manager);
            }
        }
        return manager;
    }
    
    /**
     * Not synchronized itself, but it reads through the synchronized getManager.
     */
    public boolean isExistDomainManager(String domain) {
        return getManager(domain) != null;
    }

    
    public synchronized void shutdownPool() {
        if (sDomainManagerPool != null) {
            sDomainManagerPool.clear();
        }
    }
}
