/*
 * Click handler that only dismisses the given LeBottomSheet and leaves the settings activity
 * running; the finish variant also closes the activity.
 */
package com.letv.android.letvlive.setting;

import android.view.View;

import com.letv.shared.widget.LeBottomSheet;

final class BottomSheetDismissListener implements android.view.View.OnClickListener {
    final SettingActivity activity;
    final LeBottomSheet sheet;

    BottomSheetDismissListener(final SettingActivity activity, final LeBottomSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
