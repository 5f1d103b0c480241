/*
 * Task that sets the pager's scroll state to 0 and then calls populate on the same pager.
 */
package com.letv.android.letvlive.view;

final class PopulateRunnable implements Runnable {
    final VerticalViewPager pager;

    PopulateRunnable(VerticalViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override
    public final void run() {
        // The scroll state is set before populate runs, so populate sees the new state.
        this.pager.setScrollState(0);
        this.pager.populate();
    }
}
