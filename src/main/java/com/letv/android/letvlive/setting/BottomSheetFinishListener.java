/*
 * Click handler that closes both layers at once: it dismisses the given LeBottomSheet, then
 * finishes the settings activity that showed it, so one tap leaves the screen.
 */
package com.letv.android.letvlive.setting;

import android.view.View;

import com.letv.shared.widget.LeBottomSheet;

final class BottomSheetFinishListener implements android.view.View.OnClickListener {
    final SettingActivity activity;
    final LeBottomSheet sheet;

    BottomSheetFinishListener(final SettingActivity activity, final LeBottomSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
        activity.finish();
    }
}
