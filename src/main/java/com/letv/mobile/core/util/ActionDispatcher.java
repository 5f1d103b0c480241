package com.letv.mobile.core.util;

import android.content.Context;

public final class ActionDispatcher {

    /**
     * Makes the application's context the one that every later action is dispatched through.
     */
    public static void init(Context application) {
        AppContext.initialize(application.getApplicationContext());
    }
}
