package com.letv.commonplayer.report;

/**
 * Times of one play for the report: when the play was set up and when it started.
 */
public final class ReportParams {

    long initTime;

    long startTime;

    public final long getInitTime() {
        return initTime;
    }

    public final long getStartTime() {
        return startTime;
    }
}
