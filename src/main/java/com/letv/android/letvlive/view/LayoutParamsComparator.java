/*
 * Sorts pager children so that non-decor views come first in position order and decor views go
 * last.
 */
package com.letv.android.letvlive.view;

import android.view.View;

import java.util.Comparator;

final class LayoutParamsComparator implements Comparator<View> {
    @Override
    public final int compare(View lhs, View rhs) {
        final VerticalViewPager.LayoutParams llp = (VerticalViewPager.LayoutParams) lhs.getLayoutParams();
        final VerticalViewPager.LayoutParams rlp = (VerticalViewPager.LayoutParams) rhs.getLayoutParams();
        // Decor status decides the order before position does, so a decor view ranks after any
        // non-decor view whatever their positions.
        if (llp.isDecor != rlp.isDecor) {
            return llp.isDecor ? 1 : -1;
        }
        return llp.position - rlp.position;
    }
}
