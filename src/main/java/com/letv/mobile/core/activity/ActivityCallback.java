package com.letv.mobile.core.activity;

/**
 * Activity的回调.
 * 
 */
public interface ActivityCallback {
}
