/*
 * Keeps home-screen state in one lazily loaded HomeState cache backed by PreferenceUtils. Every
 * public method first calls ensureLoaded, which reads all seven stored values on the first call
 * only, so getters answer from memory. Setters compare the new value with the cached one and
 * return early when nothing changed. Otherwise they update the cache before writing that single
 * preference, so repeated calls with the same value cause no storage writes.
 */
package com.letv.android.letvlive.prefs;

import com.letv.mobile.core.util.PreferenceUtils;

public final class HomePrefs {

    /**
     * Null until the first ensureLoaded call. After that it is the one in-memory copy that every
     * getter reads and every setter compares against.
     */
    private static HomeState cache;

    public static long getShowTimeOnCreate() {
        ensureLoaded();
        return cache.getShowTimeOnCreate();
    }
    
    public static void setShowTimeOnResume(final long showTimeOnResume) {
        ensureLoaded();
        if (cache.getShowTimeOnResume() == showTimeOnResume) {
            return;
        }
        cache.setShowTimeOnResume(showTimeOnResume);
        PreferenceUtils.putLong(HomeState.showTimeOnCreateKey,
                showTimeOnResume);
    }
    
    public static void setLiveProgramRequest(final String liveProgramRequest) {
        ensureLoaded();
        // equals is called on the argument, so a null argument is not accepted. A cached null
        // compared with a non-null value counts as a change and is written.
        if (liveProgramRequest.equals(cache.getLiveProgramRequest())) {
            return;
        }
        cache.setLiveProgramRequest(liveProgramRequest);
        PreferenceUtils.putString(HomeState.liveProgramRequestKey,
                liveProgramRequest);
    }
    
    public static void setFirstEnter(final boolean isFirstEnter) {
        ensureLoaded();
        if (cache.isFirstEnter() == isFirstEnter) {
            return;
        }
        cache.setFirstEnter(isFirstEnter);
        PreferenceUtils.putBoolean(HomeState.firstEnterKey,
                isFirstEnter);
    }
    
    public static void setShowTimeOnCreate(final long showTimeOnCreate) {
        ensureLoaded();
        if (cache.getShowTimeOnCreate() == showTimeOnCreate) {
            return;
        }
        cache.setShowTimeOnCreate(showTimeOnCreate);
        PreferenceUtils.putLong(HomeState.showTimeOnResumeKey,
                showTimeOnCreate);
    }
    
    public static void setNearestPushId(final String nearestPushId) {
        ensureLoaded();
        if (cache.getNearestPushId().equals(nearestPushId)) {
            return;
        }
        cache.setNearestPushId(nearestPushId);
        PreferenceUtils.putString(HomeState.nearestPushIdKey,
                nearestPushId);
    }
    
    public static boolean isFirstEnter() {
        ensureLoaded();
        return cache.isFirstEnter();
    }

    /**
     * Returns -1 unless a time was stored, since ensureLoaded passes -1 as the load default.
     */
    public static long getTodayFirstRequestTime() {
        ensureLoaded();
        return cache.getTodayFirstRequestTime();
    }

    public static void setTodayFirstRequestTime(final long todayFirstRequestTime) {
        ensureLoaded();
        if (cache.getTodayFirstRequestTime() == todayFirstRequestTime) {
            return;
        }
        cache.setTodayFirstRequestTime(todayFirstRequestTime);
        PreferenceUtils.putLong(HomeState.todayFirstRequestKey,
                todayFirstRequestTime);
    }
    
    public static String getLiveProgramRequest() {
        ensureLoaded();
        return cache.getLiveProgramRequest();
    }
    
    public static boolean isFirstCaptureShown() {
        ensureLoaded();
        return cache.isFirstCaptureShown();
    }
    
    public static String getNearestPushId() {
        ensureLoaded();
        return cache.getNearestPushId();
    }

    /**
     * One-way flag: this class never resets it to false, and the preference is written only the
     * first time it turns true.
     */
    public static void markFirstCaptureShown() {
        ensureLoaded();
        if (cache.isFirstCaptureShown()) {
            return;
        }
        cache.setFirstCaptureShown(true);
        PreferenceUtils.putBoolean(HomeState.firstCaptureShownKey, true);
    }

    /**
     * Runs the load only while cache is null; later calls return at once. Defaults passed to
     * PreferenceUtils are -1 for the times, false for the flags, null for the program request and
     * "" for the push id.
     */
    private static void ensureLoaded() {
        if (cache == null) {
            if (cache == null) {
                cache = new HomeState();
            }
            long showTimeOnCreate = PreferenceUtils.getLong(HomeState.showTimeOnCreateKey, -1L);
            cache.setShowTimeOnResume(showTimeOnCreate);
            long showTimeOnResume = PreferenceUtils.getLong(HomeState.showTimeOnResumeKey, -1L);
            cache.setShowTimeOnCreate(showTimeOnResume);
            boolean isFirstEnter = PreferenceUtils.getBoolean(HomeState.firstEnterKey, false);
            cache.setFirstEnter(isFirstEnter);
            long todayFirstRequestTime = PreferenceUtils.getLong(
                    HomeState.todayFirstRequestKey, -1L);
            cache.setTodayFirstRequestTime(todayFirstRequestTime);
            String liveProgramRequest = PreferenceUtils.getString(
                    HomeState.liveProgramRequestKey, null);
            cache.setLiveProgramRequest(liveProgramRequest);
            boolean isFirstCaptureShown = PreferenceUtils.getBoolean(
                    HomeState.firstCaptureShownKey, false);
            cache.setFirstCaptureShown(isFirstCaptureShown);
            String nearestPushId = PreferenceUtils.getString(HomeState.nearestPushIdKey, "");
            cache.setNearestPushId(nearestPushId);
        }
    }
}
