/*
 * Click handler that only dismisses the share dialog, if one has been created, and leaves the
 * activity open, unlike CloseClickListener.
 */
package com.letv.android.letvlive.capturescreen;

import android.view.View;

final class DismissClickListener implements View.OnClickListener{
  final CaptureShareActivity activity;

  DismissClickListener(CaptureShareActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View paramAnonymousView) {
    if (activity.shareDialog != null)
      activity.shareDialog.dismiss();
  }
}
