package com.letv.mobile.core.app;

import android.app.Application;

/**
 * The base of the app's Application; the app sets the core up from its onCreate through
 * CoreInitializer.
 */
public class LetvCoreApp extends Application {
}
