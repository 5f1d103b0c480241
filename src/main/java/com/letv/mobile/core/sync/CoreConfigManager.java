package com.letv.mobile.core.sync;

import android.content.Context;

/**
 * Holds what the core was set up with: the app's context and its time marker.
 */
public final class CoreConfigManager {
    private static final CoreConfigManager instance = new CoreConfigManager();

    private Context context;

    private TimeMarker timeMarker;

    public static CoreConfigManager getInstance() {
        return instance;
    }

    public void init(Context context, TimeMarker timeMarker) {
        this.context = context;
        this.timeMarker = timeMarker;
    }
}
