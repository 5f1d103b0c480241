/*
 * Chooses the proxy for requests from the active network: on a mobile connection whose APN name
 * contains cmwap or ctwap, ignoring case, it returns an HTTP proxy to the matching carrier gateway
 * on the shared WAP port; in every other case it returns Proxy.NO_PROXY.
 */
package com.letv.mobile.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.mobile.http.LetvHttpConstant;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Picks the proxy a request goes through: the carrier's WAP proxy on a cmwap or ctwap access
 * point, else none.
 */
public final class ApnChecker {
    public static Proxy getProxy(Context context) {
        // A null context, a missing service or no active network all lead to Proxy.NO_PROXY.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only mobile networks are checked; on Wi-Fi the APN stays null.
        String apn = info == null || info.getType() != ConnectivityManager.TYPE_MOBILE ? null
                : info.getExtraInfo();
        // Substring match, so CMWAP and cmwap:gprs both pick the cmwap gateway; cmwap is tested
        // before ctwap.
        if (apn != null && apn.toLowerCase().contains("cmwap")) {
            return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                    LetvHttpConstant.CM_WAP_PROXY, LetvHttpConstant.WAP_PROXY_PORT));
        }
        if (apn != null && apn.toLowerCase().contains("ctwap")) {
            return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                    LetvHttpConstant.CT_WAP_PROXY, LetvHttpConstant.WAP_PROXY_PORT));
        }
        return Proxy.NO_PROXY;
    }
}
