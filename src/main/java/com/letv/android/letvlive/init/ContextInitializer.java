/*
 * Contract for components that need an Android Context before use.
 */
package com.letv.android.letvlive.init;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
