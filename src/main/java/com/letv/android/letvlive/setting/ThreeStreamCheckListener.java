/*
 * Switch listener for automatic three-stream playback: each toggle stores the value through
 * SettingsStore, shows or hides the fragment's dependent sub-settings to match, and reports click
 * event "3.1" with status on or off.
 */
package com.letv.android.letvlive.setting;

import android.widget.CompoundButton;

import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.mobile.core.log.Logger;
import com.letv.tracker.enums.EventType;

final class ThreeStreamCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PlaySettingFragment fragment;

    ThreeStreamCheckListener(final PlaySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        Logger.debug("PlaySettingFragment", "isChecked=" + isChecked);
        if (isChecked) {
            SettingsStore.setThreeStreamPlayAuto(true);
            // Sub-settings are shown whenever the switch turns on, even if the stored value was
            // already true.
            fragment.showSubSettings();
            AgnesUtil.reportEventWithProp("3.1", EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_Status,
                    "on");
        } else {
            SettingsStore.setThreeStreamPlayAuto(false);
            fragment.hideSubSettings();
            AgnesUtil.reportEventWithProp("3.1", EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_Status,
                    "off");
        }
    }
}
