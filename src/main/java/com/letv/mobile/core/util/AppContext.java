/*
 * Holds one process-wide Context. initialize stores it only once, setContext replaces it, and
 * getContext throws until one is stored.
 */
package com.letv.mobile.core.util;

import android.content.Context;

public final class AppContext {
    private static Context context;
    static {
        context = null;
    }

    /**
     * Gets the global Context object.
     * 
     * @return Global Context
     * @throws NullPointerException
     */
    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException(
                    "Global application uninitialized");
        }
        return context;
    }

    /**
     * Ignored once a context is stored; a null argument on the first call throws from setContext.
     */
    public static void initialize(Context theContext) {
        if (context == null) {
            setContext(theContext);
        }
    }

    /**
     * Unlike initialize, this overwrites any stored context.
     */
    public static void setContext(Context theContext) {
        if (theContext == null) {
            throw new NullPointerException("Can not use null initlialized application context");
        }
        context = theContext;
    }

}
