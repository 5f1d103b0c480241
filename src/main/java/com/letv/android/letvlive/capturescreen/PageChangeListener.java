/*
 * Forwards each selected page index unchanged to the activity's selectTab, so page positions are
 * used directly as tab indices. Scroll progress and scroll state are ignored.
 */
package com.letv.android.letvlive.capturescreen;

import android.support.v4.view.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CaptureShareActivity activity;

    public PageChangeListener(CaptureShareActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int paramInt) {
    }

    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    public final void onPageSelected(int paramInt) {
        activity.selectTab(paramInt);
    }
}
