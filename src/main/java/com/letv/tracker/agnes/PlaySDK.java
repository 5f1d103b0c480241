/*
 * Holds an app's id, run id and version, and creates VideoPlay trackers that carry them, each
 * tagged with the caller "play_sdk".
 */
package com.letv.tracker.agnes;

import com.letv.tracker.msg.bean.Version;

public final class PlaySDK {

    private String appId;
    private String appRunId;
    private Version appVer;

    PlaySDK(String appId, String appRunId, Version appVer) {
        this.appId = appId;
        this.appRunId = appRunId;
        this.appVer = appVer;
    }

    /**
     * Every play created here is marked with caller "play_sdk" and has no widget id.
     */
    public final VideoPlay createVideoPlay() {
        VideoPlay vp = new VideoPlay(appId, appRunId, appVer);
        vp.setCaller("play_sdk");
        return vp;
    }

    /**
     * Same as the no-argument form but also passes the widget id to the new play.
     */
    public final VideoPlay createVideoPlay(String widgetId) {
        VideoPlay vp = new VideoPlay(appId, appRunId, appVer, widgetId);
        vp.setCaller("play_sdk");
        return vp;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppRunId() {
        return appRunId;
    }

    public final Version getAppVer() {
        return appVer;
    }
}
