/*
 * Checks that CoreInitializer.init, given the Robolectric application and a channel string, sets
 * up the shared core. AppContext must return that same application and the ImageLoader singleton
 * must report itself initialised. PreferenceUtils must also write and read back a string with no
 * PreferenceUtils.init call of its own.
 */
package com.letv.mobile.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreInitializerTest {

    @Test
    public void initSetsUpTheCore() {
        Application app = RuntimeEnvironment.getApplication();
        CoreInitializer.init(app, "test_channel");
        assertSame(app, AppContext.getContext());
        assertTrue(ImageLoader.getInstance().isInited());
        PreferenceUtils.putString("k", "v");
        assertEquals("v", PreferenceUtils.getString("k", ""));
    }
}
