/*
 * Feeds the capture preview pager one rounded image per capture, padded for looping. With more
 * than one capture, a copy of the last capture sits before the first and a copy of the first sits
 * after the last. LoopPageChangeListener jumps off these padding pages. Each created image is
 * registered with the pager by position, so destroyItem can find and remove it.
 */
package com.letv.android.letvlive.capturescreen;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.android.letvlive.player.widget.OutlineContainer;
import com.letv.android.letvlive.player.widget.RoundedImageView;

final class ImagePagerAdapter extends PagerAdapter {
    final CaptureShareActivity activity;

    ImagePagerAdapter(CaptureShareActivity activity) {
        this.activity = activity;
    }

    public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        paramViewGroup.removeView(activity.jazzyPager.getViewForPosition(paramInt));
    }

    public final void finishUpdate(ViewGroup paramViewGroup) {
        super.finishUpdate(paramViewGroup);
    }

    public final int getCount() {
        // With zero or one capture, no padding is added; otherwise there are two extra pages, so 3
        // captures give 5 pages.
        if ((activity.shareItems.getItems().size() >= 0) && (activity.shareItems.getItems().size() <= 1)) {
            return activity.shareItems.getItems().size();
        }
        return activity.shareItems.getItems().size() + 2;
    }

    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        RoundedImageView localRoundedImageView = null;
        // Mapping for 3 captures: position 0 shows capture 2, positions 1 to 3 show captures 0 to
        // 2, and position 4 shows capture 0.
        if ((activity.shareItems.getItems().size() > 1) && (paramInt == 0)) {
            localRoundedImageView = activity.createPreviewImage(paramInt, ((CaptureItem) activity.shareItems.getItems().get(activity.shareItems.getItems().size() - 1)).path);
        } else if ((activity.shareItems.getItems().size() > 1) && (paramInt == activity.shareItems.getItems().size() + 1)) {
            localRoundedImageView = activity.createPreviewImage(paramInt, ((CaptureItem) activity.shareItems.getItems().get(0)).path);
        } else if (activity.shareItems.getItems().size() > 1) {
            localRoundedImageView = activity.createPreviewImage(paramInt, ((CaptureItem) activity.shareItems.getItems().get(paramInt - 1)).path);
        } else {
            localRoundedImageView = activity.createPreviewImage(paramInt, ((CaptureItem) activity.shareItems.getItems().get(paramInt)).path);
        }
        // The image is tagged with its pager position and fills its parent, centered; -1 is
        // MATCH_PARENT and 17 is Gravity.CENTER.
        if (localRoundedImageView != null) {
            localRoundedImageView.setTag(Integer.valueOf(paramInt));
            localRoundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
            localLayoutParams.gravity = 17;
            localRoundedImageView.setLayoutParams(localLayoutParams);
            paramViewGroup.addView(localRoundedImageView, -1, -1);
            activity.jazzyPager.setObjectForPosition(localRoundedImageView, paramInt);
        }
        return localRoundedImageView;
    }

    public final boolean isViewFromObject(View view, Object object) {
        // Pages may be wrapped in an OutlineContainer, in which case the match is made against its
        // first child, the image returned by instantiateItem.
        if ((view instanceof OutlineContainer)) {
            return ((OutlineContainer) view).getChildAt(0) == object;
        }
        return view == object;
    }

    public final void startUpdate(ViewGroup paramViewGroup) {
        super.startUpdate(paramViewGroup);
    }
}
