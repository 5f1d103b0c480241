/*
 * Reports the active connection and fans out connectivity broadcasts to registered listeners. init
 * registers one receiver for CONNECTIVITY_ACTION on the AppContext context. Each broadcast calls
 * every listener without looking at the intent, on the main thread, where a receiver registered
 * without a handler runs. Listeners may be added before init, but none is called until it has run.
 * The queries read the active network again on each call and reduce it to one of six integer
 * codes.
 */
package com.letv.mobile.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Network state of the device, and the listeners told of its changes once init has run.
 */
public final class NetworkUtils {
    /**
     * The order matters: isMobileNetwork treats every code from TYPE_2G up as mobile, so any new
     * mobile code must be 2 or more.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_WIFI = 1;
    private static final int TYPE_2G = 2;
    private static final int TYPE_3G = 3;
    private static final int TYPE_4G = 4;
    private static final int TYPE_MOBILE_OTHER = 5;

    private static final List<NetworkListener> listeners = new ArrayList<NetworkListener>();
    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyListeners();
        }
    };
    private static Context registeredContext;

    /**
     * Registers for connectivity broadcasts; a second call with the same app context does
     * nothing.
     */
    public static synchronized void init() {
        Context context = AppContext.getContext();
        // Compared by reference, so a call made after AppContext holds another context object
        // registers the receiver again on that one.
        if (context == registeredContext) {
            return;
        }
        registeredContext = context;
        context.registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerListener(NetworkListener listener) {
        synchronized (listeners) {
            // Null listeners and ones already present (by equals) are skipped, so each listener is
            // told once per change.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void unregisterListener(NetworkListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private static void notifyListeners() {
        NetworkListener[] copy;
        synchronized (listeners) {
            // Copying under the lock lets a listener register or unregister from its callback
            // without a ConcurrentModificationException, and keeps the lock free while listeners
            // run.
            copy = listeners.toArray(new NetworkListener[listeners.size()]);
        }
        for (NetworkListener listener : copy) {
            listener.onNetworkChanged();
        }
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as no network, as does no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        return getNetworkType() == TYPE_WIFI;
    }

    public static boolean isMobileNetwork() {
        return getNetworkType() >= TYPE_2G;
    }

    /**
     * 0 no network, 1 wifi (or another unmetered link), 2/3/4 a 2G/3G/4G mobile network, 5 a
     * mobile network of another generation.
     */
    public static int getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any connected non-mobile type, ethernet for one, is reported as wifi.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_WIFI;
        }
        switch (info.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
        case TelephonyManager.NETWORK_TYPE_GSM:
            return TYPE_2G;
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            return TYPE_3G;
        case TelephonyManager.NETWORK_TYPE_LTE:
        // IWLAN is counted with LTE as 4G.
        case TelephonyManager.NETWORK_TYPE_IWLAN:
            return TYPE_4G;
        default:
            // Subtypes not listed above, unknown or newer ones such as NR, give 5.
            return TYPE_MOBILE_OTHER;
        }
    }
}
