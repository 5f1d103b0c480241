/*
 * Walks a fixed set of domains for retries. getNextDomain copies the array into a list on first
 * use and returns the entry at the current position. pointNextDomain advances that position only
 * when the caller reports the domain it just used. setAvailableDomain moves a working domain to
 * the front and resets the position. getFirstAvailableDomain returns null until getNextDomain has
 * built the list.
 */
package com.letv.mobile.http.utils;

import com.letv.mobile.http.LetvHttpLog;

import java.util.ArrayList;

/**
 * 域名管理类
 */
public class HttpDomainManager {
    // 域名集合
    private final String[] mDomainIps;
    // 集合
    private ArrayList<String> mList;
    // 当前域名位置
    private int mCurrentIpPos = 0;
    // 域名ip
    private String mDomainIp;

    public HttpDomainManager(String[] domainIps) {
        mDomainIps = domainIps;
    }

    /**
     * @功能：获得第一个可用域名
     * @返回：返回字符串
     */
    public String getFirstAvailableDomain() {
        return (mList != null && mList.size() > 0) ? mList.get(0) : null;
    }

    // 获得下一个域名
    public synchronized String getNextDomain() {
        String ip = null;
        if (mDomainIps != null) {
            if (mList == null) {
                synchronized (HttpDomainManager.class) {
                    mList = new ArrayList<String>();
                    for (String domain : mDomainIps) {
                        mList.add(domain);
                    }
                }
            }
            // Once the position passes the end, null is returned. For example, with two domains,
            // two pointNextDomain calls leave the position at 2, and nothing is returned until the
            // position is reset.
            if (mList.size() > mCurrentIpPos) {
                ip = mList.get(mCurrentIpPos);
            }
        }
        return ip;
    }

    // 初始化当前ip位置
    public void initCurrentIpPos() {
        mCurrentIpPos = 0;
    }

    /**
     * @功能：下个域名
     * @参数：domain：域名
     * @返回：无
     */
    public synchronized void pointNextDomain(String domain) {
        // Ignores stale reports: if another caller already moved past this domain, the equals
        // check fails, so one failure never advances the position twice.
        if (mList == null || mList.size() <= mCurrentIpPos
                || !mList.get(mCurrentIpPos).equals(domain)) {
            return;
        }
        mCurrentIpPos++;
        LetvHttpLog.Log("Http retry pointNextDomain pos = "
                + mCurrentIpPos
                + " domain = "
                + (mList.size() > mCurrentIpPos ? mList.get(mCurrentIpPos)
                        : "Over array size"));
    }

    public synchronized void setAvailableDomain(String availableIp) {
        // Acts only when the domain differs from the last one set. For example, list [a,b,c] with
        // setAvailableDomain("b") becomes [b,a,c] with position 0. A domain not in the list is
        // still inserted at the front.
        if ((mDomainIp == null || !mDomainIp.equals(availableIp))
                && mList != null) {
            mCurrentIpPos = 0;
            mDomainIp = availableIp;
            mList.remove(availableIp);
            mList.add(0, availableIp);
        }
    }
}
