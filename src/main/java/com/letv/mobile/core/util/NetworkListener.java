package com.letv.mobile.core.util;

/**
 * Told by NetworkUtils whenever the device's connectivity changes.
 */
public interface NetworkListener {

    void onNetworkChanged();
}
