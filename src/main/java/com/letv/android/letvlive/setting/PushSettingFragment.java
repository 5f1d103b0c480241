/*
 * Runs the push-notification settings page, which has one switch. onActivityCreated applies the
 * value stored in SettingsStore, and each later toggle is stored back and reported as an Open or
 * Close event.
 */
package com.letv.android.letvlive.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.mobile.core.activity.BaseFragment;
import com.letv.shared.widget.LeSwitch;
import com.letv.tracker.enums.EventType;

/**
 * 推送设置
 */
public class PushSettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

	private LeSwitch mSwitch;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The listener is detached while the stored value is applied, so this change
		// does not reach onCheckedChanged and is not stored or reported again.
		mSwitch.setOnCheckedChangeListener(null);
		mSwitch.setChecked(SettingsStore.getPushSetting());
		mSwitch.setOnCheckedChangeListener(this);
	}

	/**
	 * Each delivered toggle is stored first, then reported as 3.5.1 when switched on or 3.5.2 when
	 * switched off.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsStore.setPushSetting(isChecked);
		
		if (isChecked) {
			AgnesUtil.reportEvent("3.5.1", EventType.Open);
		} else {
			AgnesUtil.reportEvent("3.5.2", EventType.Close);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_push_setting, container, false);

		mSwitch = (LeSwitch) root.findViewById(R.id.letv_push_switch);
		mSwitch.setTrackColor(getResources().getColor(R.color.setting_switch_press));
		// Attaching the listener here is why onActivityCreated must detach it before applying the
		// stored value.
		mSwitch.setOnCheckedChangeListener(this);
		return root;
	}
}
