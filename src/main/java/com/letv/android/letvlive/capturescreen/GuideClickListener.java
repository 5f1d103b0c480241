/*
 * Click handler for a guide page that posts message 1015 to the activity's handler, which picks
 * new text for the selected tab.
 */
package com.letv.android.letvlive.capturescreen;

import android.view.View;

final class GuideClickListener implements View.OnClickListener{
  final GuidePagerAdapter adapter;

  GuideClickListener(GuidePagerAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(View paramView) {
    adapter.activity.handler.sendEmptyMessage(1015);
  }
}
