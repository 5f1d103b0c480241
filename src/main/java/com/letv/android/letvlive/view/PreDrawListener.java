/*
 * Pre-draw hook that refreshes the owner's blur before each frame, but only while the helper is
 * active and the target view is VISIBLE.
 */
package com.letv.android.letvlive.view;

import android.view.ViewTreeObserver;

final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BlurHelper owner;

    PreDrawListener(BlurHelper helper) {
        owner = helper;
    }

    @Override
    public final boolean onPreDraw() {
        if (owner.active && owner.targetView.getVisibility() == android.view.View.VISIBLE) {
            owner.updateBlur();
        }
        // Returning true lets every draw go ahead, whether or not the blur was updated.
        return true;
    }
}
