package com.letv.android.letvlive.push.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a tip page out as it leaves and in as it arrives.
 */
final class LivePushTipPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
