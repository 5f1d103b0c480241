/*
 * Writes error and debug lines to the Android log under one fixed tag, printing the text "null"
 * when the message is null.
 */
package com.letv.push.log;

public final class HttpLog {
    public static void error(String string) {
        android.util.Log.e("LetvHttp", string == null ? "null" : string);
    }

    public static void debug(String string) {
        android.util.Log.d("LetvHttp", string == null ? "null" : string);
    }
}
