/*
 * Holds one domain's IPs in order, with a cursor to the one to try. The first getNextDomain copies
 * the array into mList and returns the entry at the cursor, or null once the cursor passes the
 * end. pointNextDomain advances past a failed IP, and setAvailableDomain moves a working IP to the
 * front. Until mList exists, getFirstAvailableDomain returns null and the other updates do
 * nothing.
 */
package com.letv.commonplayer.http.utils;

import com.letv.mobile.http.LetvHttpLog;

import java.util.ArrayList;

public class HttpDomainManager {
    private final String[] mDomainIps;
    private int mCurrentIpPos = 0;
    private volatile ArrayList<String> mList;
    private String mDomainIp;
    
    public HttpDomainManager(String[] domainIps) {
        this.mDomainIps = domainIps;
    }
    
    public String getFirstAvailableDomain() {
        return (mList != null && mList.size() > 0) ? mList.get(0) : null;
    }
    
    public String getNextDomain() {
        String domain = null;
        if (mDomainIps != null) {
            if (mList == null) {
                // Double-checked creation under a lock shared by all managers; the volatile field
                // lets other threads see the fully built list.
                synchronized (HttpDomainManager.class) {
                    if (mList == null) {
                        ArrayList<String> list = new ArrayList<String>();
                        
                        for (String item : mDomainIps) {
                            list.add(item);
                        }
                        mList = list;
                    }
                }
            }
            
            if (mList.size() > mCurrentIpPos) {
                domain = mList.get(mCurrentIpPos);
            }
        }
        
        return domain;
    }
    
    /**
     * 初始化当前IP指针
     */
    public void initCurrentIpPos() {
        mCurrentIpPos = 0;
    }
    
    /**
     * 指向下一个
     */
    public synchronized void pointNextDomain(String domain) {
        // The cursor advances only if the failed domain is still current: with [a,b,c] at 0, two
        // pointNextDomain("a") calls move it once, to b.
        if (mList != null && mList.size() > mCurrentIpPos && mList.get(mCurrentIpPos).equals(domain)) {
            mCurrentIpPos++;
            LetvHttpLog.Log("Http retry pointNextDomain pos = " + mCurrentIpPos + " domain = " + (mList.size() > mCurrentIpPos ? mList.get(mCurrentIpPos) : "Over array size"));
        }
    }
    
    public synchronized void setAvailableDomain(String domainIp) {
        // Repeating the same IP does nothing. With [a,b,c], setAvailableDomain("c") gives [c,a,b]
        // and the cursor goes back to 0; an IP not in the list is added, growing it.
        if ((mDomainIp == null || !mDomainIp.equals(domainIp)) && mList != null) {
            mCurrentIpPos = 0;
            mDomainIp = domainIp;
            mList.remove(domainIp);
            mList.add(0, domainIp);
        }
    }
}
