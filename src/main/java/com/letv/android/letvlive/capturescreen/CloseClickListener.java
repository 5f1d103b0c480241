/*
 * Click handler that dismisses the share dialog when one exists and then finishes the activity.
 * The null check lets the screen close before any dialog was created.
 */
package com.letv.android.letvlive.capturescreen;

import android.view.View;

final class CloseClickListener implements View.OnClickListener{
  final CaptureShareActivity activity;

  CloseClickListener(CaptureShareActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View paramAnonymousView) {
    if (activity.shareDialog != null)
      activity.shareDialog.dismiss();
    activity.finish();
  }
}
