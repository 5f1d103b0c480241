/*
 * Outcome codes passed to TimeCallback: zero with an empty message on success, one on fetch
 * failure.
 */
package com.letv.mobile.core.time;

public enum TimeError {
    TIME_ERROR_OK(0, ""), TIME_ERROR_FETCH_ERROR(1, "Fetch time error");

    public final int code;

    public final String message;

    TimeError(int theCode, String theMsg) {
        code = theCode;
        message = theMsg;
    }

}
