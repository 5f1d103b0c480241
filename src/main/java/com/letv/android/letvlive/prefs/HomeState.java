/*
 * Plain holder for the home-screen values that HomePrefs caches, plus the preference key strings
 * HomePrefs reads and writes. It does no storage itself, and its private fields are reached only
 * through the final accessors. HomePrefs keeps a single instance in a static field and never
 * replaces it once created.
 */
package com.letv.android.letvlive.prefs;

public final class HomeState {
    
    /**
     * Time values are plain longs; HomePrefs loads -1 when nothing is stored.
     */
    private long showTimeOnCreate;
    
    private long showTimeOnResume;

    /**
     * Key names under which PreferenceUtils stores each value. Changing a string leaves anything
     * saved under the old name unread.
     */
    public static String showTimeOnCreateKey =
            "home_show_time_onCreate";

    public static String showTimeOnResumeKey =
            "home_show_time_onResume";
    
    public static String firstEnterKey = "is_first_enter";
    
    public static String todayFirstRequestKey = "today_first_request_time";
    
    public static String liveProgramRequestKey = "today_live_program_request_obj";
    
    public static String firstCaptureShownKey = "is_first_capture_shown";
    
    public static String nearestPushIdKey = "nearest_push_id";
    
    /** 是否是第一次进入 **/
    private boolean firstEnter;
    
    private long todayFirstRequestTime;
    
    /**
     * Held as the raw string HomePrefs stores; nothing here parses it. HomePrefs loads null when
     * it is absent.
     */
    private String liveProgramRequest;
    
    private boolean firstCaptureShown;
    
    /**
     * HomePrefs loads this with an empty-string default and calls equals on it when comparing.
     */
    private String nearestPushId;

    public final long getShowTimeOnCreate() {
    	return showTimeOnCreate;
    }

    public final void setShowTimeOnCreate(final long showTimeOnCreate) {
    	this.showTimeOnCreate = showTimeOnCreate;
    }
    
    public final void setLiveProgramRequest(final String liveProgramRequest) {
    	this.liveProgramRequest = liveProgramRequest;
    }
    
    public final void setFirstEnter(final boolean isFirstEnter) {
    	this.firstEnter = isFirstEnter;
    }

    public final long getShowTimeOnResume() {
    	return showTimeOnResume;
    }

    public final void setShowTimeOnResume(final long showTimeOnResume) {
    	this.showTimeOnResume = showTimeOnResume;
    }
    
    public final void setNearestPushId(final String nearestPushId) {
    	this.nearestPushId = nearestPushId;
    }

    public final void setFirstCaptureShown(final boolean shown) {
    	this.firstCaptureShown = shown;
    }
    
    public final void setTodayFirstRequestTime(final long todayFirstRequestTime) {
    	this.todayFirstRequestTime = todayFirstRequestTime;
    }
    
    public final boolean isFirstEnter() {
    	return firstEnter;
    }
    
    public final long getTodayFirstRequestTime() {
    	return todayFirstRequestTime;
    }
    
    public final String getLiveProgramRequest() {
    	return liveProgramRequest;
    }
    
    public final boolean isFirstCaptureShown() {
        return firstCaptureShown;
    }

    public final String getNearestPushId() {
    	return nearestPushId;
    }
}
