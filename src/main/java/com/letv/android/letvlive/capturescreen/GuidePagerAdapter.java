/*
 * Supplies the guide pages of the capture share screen. Each page is inflated from a layout and
 * given the icon and label drawables at its position in the activity's tabDrawablesA and
 * tabDrawablesB arrays. Each page is also made clickable through GuideClickListener. saveState
 * returns null, so the adapter keeps no state across restores.
 */
package com.letv.android.letvlive.capturescreen;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.letv.android.letvlive.R;

final class GuidePagerAdapter extends PagerAdapter{
  final CaptureShareActivity activity;

  public GuidePagerAdapter(CaptureShareActivity activity) {
    this.activity = activity;
  }

  public final void destroyItem(View paramView, int paramInt, Object paramObject) {
    ((ViewPager)paramView).removeViewAt(paramInt);
  }

  public final void finishUpdate(View paramView) {
  }

  public final int getCount() {
    // Fixed count: tabDrawablesA and tabDrawablesB must each hold at least three entries, or
    // instantiateItem fails at the missing index.
    return 3;
  }

  public final Object instantiateItem(View paramView, int paramInt) {
    View localView = activity.inflater.inflate(R.layout.capture_guide_page, null);
    if (localView != null) {
      ImageView localImageView1 = (ImageView)localView.findViewById(R.id.capture_guide_tab_icon);
      ImageView localImageView2 = (ImageView)localView.findViewById(R.id.capture_guide_tab_label);
      RelativeLayout localRelativeLayout = (RelativeLayout)localView.findViewById(R.id.capture_guide_layout);
      localImageView1.setImageDrawable(activity.getResources().getDrawable(activity.tabDrawablesA[paramInt]));
      localImageView2.setImageDrawable(activity.getResources().getDrawable(activity.tabDrawablesB[paramInt]));
      localRelativeLayout.setOnClickListener(new GuideClickListener(this));
    }
    ((ViewPager)paramView).addView(localView, paramInt);
    return localView;
  }

  public final boolean isViewFromObject(View paramView, Object paramObject) {
    // Pages are returned directly from instantiateItem, so an identity comparison is enough.
    return paramView == paramObject;
  }

  public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {
  }

  public final Parcelable saveState() {
    return null;
  }

  public final void startUpdate(View paramView) {
  }
}
