/*
 * Vertical pager for the push tip that swaps the support ViewPager's internal Scroller, through
 * reflection at construction, for one whose page-change animations always take one second. Both
 * constructors run that swap. If the field cannot be found or set, the exceptions are caught and
 * the pager keeps its default scroller and timing.
 */
package com.letv.android.letvlive.push.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.letv.android.letvlive.view.VerticalViewPager;

import java.lang.reflect.Field;

/*****************************************************************************
 * 直播预约轮播条viewpager
 * 
 **********************************************************************************/
public class LivePushTipViewPager extends VerticalViewPager {
    /**
     * 切换页面间的动画过渡时长。
     */
    private static final int SWITCH_TRANSITION_TIME = 1000;

    /**
     * Every scroll started through either startScroll overload runs for SWITCH_TRANSITION_TIME
     * instead of the duration the pager computes.
     */
    static class TipLoopScroller extends Scroller {
        private final int mDuration;
        private final LivePushTipViewPager pager;

        public TipLoopScroller(LivePushTipViewPager pager, Context context) {
            super(context);
            this.pager = pager;
            mDuration = SWITCH_TRANSITION_TIME;
        }

        public TipLoopScroller(LivePushTipViewPager pager, Context context,
                Interpolator interpolator) {
            super(context, interpolator);
            this.pager = pager;
            mDuration = SWITCH_TRANSITION_TIME;
        }

        public TipLoopScroller(LivePushTipViewPager pager, Context context,
                Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
            this.pager = pager;
            mDuration = SWITCH_TRANSITION_TIME;
        }

        /**
         * The three-argument overload is routed to the same fixed duration, so no code path falls
         * back to the default scroll length.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        /**
         * A pager-computed duration, for example a short one for a small drag distance, is
         * replaced by 1000 ms.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * Kept so the same instance that is written into the parent's private field stays referenced
     * here.
     */
    private TipLoopScroller mScroller;

    public LivePushTipViewPager(Context context) {
        super(context);
        init(context);
    }

    public LivePushTipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Created before the reflection step, since that step installs this exact object.
        mScroller = new TipLoopScroller(this, context);
        try {
            // 通过反射替换父类的Scroller, 以固定切换动画时长 (VerticalViewPager turns the support
            // ViewPager, which holds the Scroller)
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            // After this, every animated setCurrentItem on this pager, including the five-second
            // automatic switches, animates through the fixed-duration scroller.
            mScrollerField.set(this, mScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

}
