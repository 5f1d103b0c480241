package com.letv.pp.listener;

/**
 * Told of each state the CDE reports for a play url.
 */
public interface CdeStateListener {
    void onStateChange(int state, int value);
}
