/*
 * Keeps the preview pager looping by jumping, without animation, from a padding page to the real
 * page that shows the same capture. It records the resulting position in startItem.
 */
package com.letv.android.letvlive.capturescreen;

import android.support.v4.view.ViewPager;

public final class LoopPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final CaptureShareActivity activity;

    public LoopPageChangeListener(CaptureShareActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int paramInt) {
    }

    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    public final void onPageSelected(int paramInt) {
        // With 3 captures, selecting position 0 jumps to 3 and selecting position 4 jumps to 1.
        if ((activity.shareItems.getItems().size() > 1) && (paramInt == 0)) {
            activity.jazzyPager.setCurrentItem(activity.shareItems.getItems().size(), false);
            activity.startItem = activity.shareItems.getItems().size();
        } else if ((activity.shareItems.getItems().size() > 1) && (paramInt == 1 + activity.shareItems.getItems().size())) {
            activity.jazzyPager.setCurrentItem(1, false);
            activity.startItem = 1;
        } else {
            activity.startItem = paramInt;
        }
    }
}
