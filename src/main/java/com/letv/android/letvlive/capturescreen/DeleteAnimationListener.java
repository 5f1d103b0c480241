/*
 * Drives the delete animation of one preview page. While the animated value is non-zero, it fades
 * and shrinks the target view. On an update whose value is exactly 0, it deletes the current
 * capture's file, removes the capture from the list, rebuilds the pager and schedules message 1012
 * to re-enable deletion after 500 ms.
 */
package com.letv.android.letvlive.capturescreen;

import android.animation.ValueAnimator;
import android.view.View;

import com.letv.android.letvlive.player.widget.TransitionEffect;
import com.letv.mobile.core.util.FileUtils;

import java.io.File;

final class DeleteAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final CaptureShareActivity activity;
    final View target;

    DeleteAnimationListener(CaptureShareActivity activity, View view) {
        this.activity = activity;
        target = view;
    }

    public final void onAnimationUpdate(ValueAnimator paramAnonymousValueAnimator) {
        float f = ((Float) paramAnonymousValueAnimator.getAnimatedValue()).floatValue();
        if (f == 0.0F) {
            activity.singleTabLayout = true;
            // startItem is a looping pager position, where position p shows item p - 1 when more
            // than one item exists. The bounds check skips removal when that index falls outside
            // the list.
            if ((activity.startItem - 1 >= 0) && (activity.startItem - 1 < activity.shareItems.getItems().size())) {
                FileUtils.delete(new File(((CaptureItem) activity.shareItems.getItems().get(activity.startItem - 1)).path));
                activity.shareItems.getItems().remove(activity.startItem - 1);
                // Notifying first makes the adapter's count reflect the removal before the pager
                // is rebuilt.
                activity.jazzyPager.getAdapter().notifyDataSetChanged();
                // If the last item was removed, point at the new last one. With none left,
                // startItem stays unchanged.
                if (activity.startItem - 1 >= activity.shareItems.getItems().size()) {
                    if (activity.shareItems.getItems().size() > 0) {
                        activity.startItem = activity.shareItems.getItems().size() > 1 ? activity.shareItems.getItems().size() : 0;
                    }
                }
                activity.initPreviewPager(TransitionEffect.Tablet);
                activity.handler.sendEmptyMessageDelayed(1012, 500L);
            }
        } else {
            target.setAlpha(f);
            target.setScaleX(f);
            target.setScaleY(f);
        }
    }
}
