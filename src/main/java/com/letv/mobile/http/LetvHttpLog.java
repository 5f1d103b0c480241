/*
 * Writes debug and error messages under the shared LetvHttp tag, but only while HttpGlobalConfig
 * reports debug mode.
 */
package com.letv.mobile.http;

import android.util.Log;

public final class LetvHttpLog {
    public static void Log(String message) {
        if (HttpGlobalConfig.isDebug()) {
            // Android's Log methods reject a null message, so a null message is logged as the text
            // "null".
            if (message == null) {
                message = "null";
            }
            Log.d(LetvHttpConstant.LOG, message);
        }
    }

    public static void Err(String message) {
        if (HttpGlobalConfig.isDebug()) {
            if (message == null) {
                message = "null";
            }
            Log.e(LetvHttpConstant.LOG, message);
        }
    }
}
