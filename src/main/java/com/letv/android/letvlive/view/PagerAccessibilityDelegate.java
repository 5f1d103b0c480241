/*
 * Exposes the vertical pager to accessibility services as a ViewPager. It reports whether it can
 * scroll and which item is current, and it maps the scroll-forward and scroll-backward actions to
 * page changes. Each method reads the pager's adapter, mCurItem and internalCanScrollVertically
 * directly.
 */
package com.letv.android.letvlive.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final VerticalViewPager pager;

    PagerAccessibilityDelegate(VerticalViewPager viewPager) {
        pager = viewPager;
    }

    /**
     * Scrollable only with an adapter and at least two pages. No adapter, or 0 or 1 pages, gives
     * false.
     */
    private boolean canScroll() {
        return pager.mAdapter != null && pager.mAdapter.getCount() > 1;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // Reports the ViewPager class name so that services treat this view as a standard pager.
        event.setClassName(ViewPager.class.getName());
        final AccessibilityRecordCompat recordCompat = AccessibilityEventCompat.asRecord(event);
        recordCompat.setScrollable(canScroll());
        // The item range is set only on scroll events and only when there is an adapter. From and
        // to are both the current item.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && pager.mAdapter != null) {
            recordCompat.setItemCount(pager.mAdapter.getCount());
            recordCompat.setFromIndex(pager.mCurItem);
            recordCompat.setToIndex(pager.mCurItem);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(canScroll());
        // Direction 1 means the pager can move down to a later page, and -1 means it can move up
        // to an earlier one.
        if (pager.internalCanScrollVertically(1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (pager.internalCanScrollVertically(-1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base delegate gets the action first, and the pager handles it only when the base
        // delegate returns false.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        switch (action) {
            // If the pager cannot move further, control drops out of the block and the action is
            // reported as not handled.
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
                if (pager.internalCanScrollVertically(1)) {
                    pager.setCurrentItem(pager.mCurItem + 1);
                    return true;
                }
            }
            return false;
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
                if (pager.internalCanScrollVertically(-1)) {
                    pager.setCurrentItem(pager.mCurItem - 1);
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
