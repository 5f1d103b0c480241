/*
 * Drives BaseActivity through Robolectric to check its static record of the foreground activity,
 * its back-press hook and finishAll. The test sets up and pauses a plain BaseActivity, then sets
 * up a subclass whose interceptBackPress returns true. getCurrentActivity must follow whichever
 * activity was set up last, and finishAll must mark both as finishing.
 */
package com.letv.mobile.core.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    /**
     * interceptBackPress always returns true, so onBackPressed on this subclass is expected to
     * leave it running.
     */
    public static class BackInterceptingActivity extends BaseActivity {
        @Override
        protected boolean interceptBackPress() {
            return true;
        }
    }

    @Test
    public void tracksTheForegroundActivityAndFinishesAll() {
        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class).setup();
        assertSame(first.get(), BaseActivity.getCurrentActivity());
        first.pause();
        BackInterceptingActivity second = Robolectric.buildActivity(BackInterceptingActivity.class).setup().get();
        assertSame(second, BaseActivity.getCurrentActivity());

        // The back press is intercepted, so the activity stays.
        second.onBackPressed();
        assertFalse(second.isFinishing());

        BaseActivity.finishAll();
        assertTrue(first.get().isFinishing());
        assertTrue(second.isFinishing());
        // The destroyed flag is checked only after the controller runs destroy, because finishAll
        // just marks the activity as finishing.
        first.destroy();
        assertTrue(first.get().isActivityDestroyed());
    }
}
