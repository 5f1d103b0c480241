/*
 * Single-method callback that hands one string result to onResult.
 */
package com.letv.android.letvlive.player.controller.program;

public interface StringCallback {
    void onResult(String str);
}
