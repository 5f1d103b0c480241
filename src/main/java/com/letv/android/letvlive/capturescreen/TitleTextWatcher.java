/*
 * Mirrors the edit box into the activity after every change: the full text becomes
 * currentShareText and is applied at once. The handler copies the edit box only when
 * currentShareText is empty, so this watcher keeps the two in step.
 */
package com.letv.android.letvlive.capturescreen;

import android.text.Editable;
import android.text.TextWatcher;

final class TitleTextWatcher
        implements TextWatcher{
  final CaptureShareActivity activity;

  TitleTextWatcher(CaptureShareActivity activity) {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable paramAnonymousEditable) {
    activity.currentShareText = paramAnonymousEditable.toString();
    activity.applyShareText();
  }

  public final void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
  }

  public final void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
  }
}
