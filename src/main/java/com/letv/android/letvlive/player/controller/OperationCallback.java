/*
 * Callback for an operation's success, result code and extra string, such as a saved path.
 */
package com.letv.android.letvlive.player.controller;

/**
 * 操作完成后的回调接口
 * 
 */
public interface OperationCallback {
    void onResult(boolean success, int resultCode, final String extra);
}
