package com.letv.mobile.core.time;

import com.letv.R;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.NetworkUtils;

import java.util.Date;
import java.util.UUID;

/**
 * The tasks of the app's start: the server clock. The time is synced from the Date header of the
 * address the setting time_sync_url names; until that succeeds the device clock stands in.
 */
public final class StartupTasks {
    /** Null until the first sync has answered. */
    static TimeSyncState syncState = null;

    private static final UUID session = UUID.randomUUID();

    private static boolean started = false;

    public static synchronized void execute() {
        if (!started) {
            started = true;
            NetworkUtils.registerListener(new TimeSyncNetworkListener());
        }
        HandlerHolder.getWorkerHandler().post(new TimeSyncTask());
    }

    static void syncTime() {
        requestTimeSync();
    }

    /**
     * Asks the HTTP provider, and the secondary one when it fails.
     */
    static void requestTimeSync() {
        final String url = AppContext.getContext().getString(R.string.time_sync_url);
        HttpTimeProvider provider = new HttpTimeProvider();
        provider.url = url;
        provider.requestSync(new TimeSyncCallback(url));
    }

    /**
     * The server's time in ms, or the device clock while no sync has succeeded.
     */
    public static long getCurrentTime() {
        TimeSyncState state = syncState;
        return state == null ? System.currentTimeMillis() : state.currentTime();
    }

    public static long currentTimeMillis() {
        return getCurrentTime();
    }

    public static long now() {
        return getCurrentTime();
    }

    public static Date getCurrentDate() {
        return new Date(getCurrentTime());
    }

    /**
     * One id for this run of the app.
     */
    public static UUID getSession() {
        return session;
    }
}
