/*
 * Forwards both adapter change and adapter invalidation to the pager's dataSetChanged, so both
 * events lead to the same refresh.
 */
package com.letv.android.letvlive.view;

import android.database.DataSetObserver;

final class PagerDataSetObserver extends DataSetObserver {
    final VerticalViewPager pager;

    private PagerDataSetObserver(VerticalViewPager viewPager) {
        this.pager = viewPager;
    }

    /**
     * The byte argument is not used. This constructor only forwards to the private one.
     */
    PagerDataSetObserver(VerticalViewPager viewPager, byte ignored) {
        this(viewPager);
    }

    @Override
    public final void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        pager.dataSetChanged();
    }

}
