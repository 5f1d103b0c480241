/*
 * Switch listener for the network-allow-play option: each toggle writes the new value through
 * SettingsStore, which persists it and notifies observers only when the value actually changes,
 * then reports click event "3.1.1" tagged on or off.
 */
package com.letv.android.letvlive.setting;

import android.widget.CompoundButton;

import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.mobile.core.log.Logger;
import com.letv.tracker.enums.EventType;

final class NetworkAllowCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PlaySettingFragment fragment;

    NetworkAllowCheckListener(final PlaySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        Logger.debug("PlaySettingFragment", "isChecked=" + isChecked);
        if (isChecked) {
            SettingsStore.setNetworkAllowPlay(true);
            // The event is sent on every toggle, even when the store saw no change.
            AgnesUtil.reportEventWithProp("3.1.1", EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_Status, "on");
        } else {
            SettingsStore.setNetworkAllowPlay(false);
            AgnesUtil.reportEventWithProp("3.1.1", EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_Status,
                    "off");
        }
    }
}
