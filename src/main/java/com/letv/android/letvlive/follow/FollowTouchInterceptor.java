/*
 * Catches touches on the follow list that land outside any item; these restart the panel's hide
 * timer and are consumed, while touches on an item pass through.
 */
package com.letv.android.letvlive.follow;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * FollowTouchInterceptor
 */
final class FollowTouchInterceptor implements RecyclerView.OnItemTouchListener {
    final FollowView view;

    FollowTouchInterceptor(final FollowView view) {
        this.view = view;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View v = this.view.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (v != null) {
            // hit on a follow item, don't intercept
            return false;
        }

        // Returning true sends the rest of the gesture to the empty onTouchEvent, so the panel is
        // re-shown once per gesture.
        this.view.handler.removeCallbacksAndMessages(null);
        this.view.showView();
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
