/*
 * Click listener that reports event "1.1" and opens SettingActivity. The activity's
 * updateRecommended flag is passed under the "isCheckedNewVersion" extra.
 */
package com.letv.android.letvlive;

import android.content.Intent;
import android.view.View;

import com.letv.android.letvlive.setting.SettingActivity;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.tracker.enums.EventType;

final class SettingClickListener implements View.OnClickListener {
    final LiveActivity activity;

    SettingClickListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void onClick(View view) {
        AgnesUtil.reportEvent("1.1", EventType.Click);
        Intent intent = new Intent(this.activity, SettingActivity.class);
        // The extra carries the flag's value at click time. Changes made after the intent is built
        // are not sent along.
        intent.putExtra("isCheckedNewVersion", this.activity.updateRecommended);
        this.activity.startActivity(intent);
    }
}
