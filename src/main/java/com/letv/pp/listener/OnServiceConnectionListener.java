package com.letv.pp.listener;

/**
 * Told when the CDE service connects and disconnects.
 */
public interface OnServiceConnectionListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
