/*
 * Base class whose constructor computes one day as 86400000 milliseconds.
 */
package com.letv.android.letvlive.mobilenet;

public abstract class DayTimeBase {
    private final long oneDayMillis;
    public DayTimeBase() {
        oneDayMillis = 24 * 60 * 60 * 1000L;
    }
}
