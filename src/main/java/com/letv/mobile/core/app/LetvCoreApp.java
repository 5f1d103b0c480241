package com.letv.mobile.core.app;

import android.app.Application;

import com.letv.mobile.core.util.AppContext;

/**
 * The base of the app's Application: it makes the application the global context first, so the
 * app's onCreate can read its settings before it sets the core up through CoreInitializer.
 */
public class LetvCoreApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.initialize(this);
    }
}
