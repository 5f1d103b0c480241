/*
 * Builds the playback settings page, which has an auto-play switch, a non-Wi-Fi playback switch
 * and five clarity options. onCreateView captures the view references, and onActivityCreated,
 * which runs afterwards, applies the stored values and wires the listeners. Every value is read
 * from and written to SettingsStore. The clarity choice is stored as a SettingPlayDefinitionEnum
 * whose codes 1 to 5 map to fluent, standard, high, super and extreme. The initial selection,
 * click handling and event reporting all rely on that mapping. The non-Wi-Fi switch and its icon,
 * title and hint are shown or hidden according to the stored auto-play value when the page is set
 * up.
 */
package com.letv.android.letvlive.setting;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.SettingPlayDefinitionEnum;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.view.ClaritySelectView;
import com.letv.mobile.core.activity.BaseFragment;
import com.letv.mobile.core.log.Logger;
import com.letv.shared.widget.LeSwitch;
import com.letv.tracker.enums.EventType;

import java.lang.reflect.Field;

/**
 * 播放设置
 */
public class PlaySettingFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Auto-play switch; its stored value decides whether the sub-setting views start visible.
	 */
	private LeSwitch mAutoPlaySwitch;
	private ImageView mSubIcon;
	private TextView mSubTitle;
	private TextView mSubHint;
	/**
	 * Clarity header views; onActivityCreated hides all four, so only the option rows remain on
	 * screen.
	 */
	private TextView mClarityTitle;
	private TextView mClarityHint;
	private ImageView mClarityIcon;
	private ImageView mClarityDiv;
	/**
	 * Non-Wi-Fi playback switch, shown and hidden together with the sub-setting icon, title and
	 * hint.
	 */
	private LeSwitch mDataSaveSwitch;
	/**
	 * Clarity option rows; the selected row mirrors the stored play definition code.
	 */
	private ClaritySelectView mOptionExtreme;
	private ClaritySelectView mOptionSuper;
	private ClaritySelectView mOptionHigh;
	private ClaritySelectView mOptionStandard;
	private ClaritySelectView mOptionFluent;

	/**
	 * 使子设置可见
	 * */
	final void showSubSettings() {
		// Re-reads the stored value each time the sub-settings are shown, so the switch reflects
		// the latest setting rather than its state when it was last hidden.
		mDataSaveSwitch.setChecked(SettingsStore.getNetworkAllowPlay());
		mSubIcon.setVisibility(View.VISIBLE);
		mDataSaveSwitch.setVisibility(View.VISIBLE);
		mSubTitle.setVisibility(View.VISIBLE);
		mSubHint.setVisibility(View.VISIBLE);
	}

	/**
	 * Reports a clarity click event whose property is the localized clarity name for the code,
	 * from 1 fluent to 5 extreme. With no attached activity nothing is reported, and a code
	 * outside 1 to 5 reports an empty name.
	 */
	private void trackDefinition(int code) {
		Activity ac = getActivity();
		if (ac == null) {
			return;
		}
		
		String definition = "";
		switch (code) {
		case 1:
			definition = ac.getResources().getString(R.string.clarity_fluent);
			break;
		case 2:
			definition = ac.getResources().getString(R.string.clarity_standard);
			break;
		case 3:
			definition = ac.getResources().getString(R.string.clarity_high);
			break;
		case 4:
			definition = ac.getResources().getString(R.string.clarity_super);
			break;
		case 5:
			definition = ac.getResources().getString(R.string.clarity_extreme);
			break;
		}
		AgnesUtil.reportEventWithProp("3.2", EventType.Click, TrackerKey.LetvLiveTrackerKey_Definition, definition);
	}
	
	/** 使子设置不可见 **/
	final void hideSubSettings() {
		// GONE rather than INVISIBLE, so the hidden rows give up their layout space.
		mSubIcon.setVisibility(View.GONE);
		mDataSaveSwitch.setVisibility(View.GONE);
		mSubTitle.setVisibility(View.GONE);
		mSubHint.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.debug("PlaySettingFragment", "onActivityCreated");
		super.onActivityCreated(savedInstanceState);

		// 隐藏清晰度设置的标题、提示和图标
		mClarityTitle.setVisibility(View.GONE);
		mClarityHint.setVisibility(View.GONE);
		mClarityIcon.setVisibility(View.GONE);
		mClarityDiv.setVisibility(View.GONE);

		// 三个信号源的切换按钮
		mAutoPlaySwitch.setChecked(SettingsStore.getThreeStreamPlayAuto());
		// Overrides the track color set in onCreateView; because this runs later,
		// setting_switch_press is the color that stays.
		mAutoPlaySwitch.setTrackColor(getActivity().getResources().getColor(
				R.color.setting_switch_press));

		// The listener is attached only after the stored value is applied, so the initial
		// setChecked is not delivered to ThreeStreamCheckListener.
		mAutoPlaySwitch.setOnCheckedChangeListener(new ThreeStreamCheckListener(PlaySettingFragment.this));

		if (SettingsStore.getThreeStreamPlayAuto()) {
			// 显示子设置
			showSubSettings();
		} else {
			// 隐藏子设置
			hideSubSettings();
		}
		// 非WIFI网络下允许播放
		mDataSaveSwitch.setChecked(SettingsStore.getNetworkAllowPlay());
		mDataSaveSwitch.setTrackColor(getActivity().getResources().getColor(
				R.color.setting_switch_press));
		// Same order as the auto-play switch: value first, listener second, so restoring the
		// stored value is not delivered to NetworkAllowCheckListener.
		mDataSaveSwitch.setOnCheckedChangeListener(new NetworkAllowCheckListener(PlaySettingFragment.this));

		// 清晰度设置

		mOptionExtreme.setOnClickListener(this);
		mOptionFluent.setOnClickListener(this);
		mOptionHigh.setOnClickListener(this);
		mOptionStandard.setOnClickListener(this);
		mOptionSuper.setOnClickListener(this);

		// Selects the row for the stored code; for example, code 3 selects mOptionHigh. A code
		// outside 1 to 5 leaves every row unselected.
		switch (SettingsStore.getPlayDefinition().getCode()) {
		case 1:
			mOptionFluent.setSelected(true);
			break;
		case 2:
			mOptionStandard.setSelected(true);
			break;
		case 3:
			mOptionHigh.setSelected(true);
			break;
		case 4:
			mOptionSuper.setSelected(true);
			break;
		case 5:
			mOptionExtreme.setSelected(true);
			break;
		}

	}

	/**
	 * Moves the selection in two passes. It first clears the row matching the stored code, then
	 * selects the clicked row, stores its definition and reports it. Example: with stored code 3,
	 * a tap on option_super clears mOptionHigh, selects mOptionSuper, stores SUPER_DEFINITION and
	 * reports code 4. Tapping the row that is already selected clears it, reselects it, and stores
	 * and reports it again. Clearing goes by the stored code, not by the row states, so it must
	 * run before setPlayDefinition changes that code.
	 */
	@Override
	public void onClick(View v) {
		// 将之前选中的状设置为不选中
		switch (SettingsStore.getPlayDefinition().getCode()) {
		case 1:
			mOptionFluent.setSelected(false);
			break;
		case 2:
			mOptionStandard.setSelected(false);
			break;
		case 3:
			mOptionHigh.setSelected(false);
			break;
		case 4:
			mOptionSuper.setSelected(false);
			break;
		case 5:
			mOptionExtreme.setSelected(false);
			break;
		}
		// 选中当前选中项
		switch (v.getId()) {
		case R.id.option_extreme:
			mOptionExtreme.setSelected(true);
			SettingsStore.setPlayDefinition(SettingPlayDefinitionEnum
					.EXTREME_DEFINITION);
			trackDefinition(5);
			break;
		case R.id.option_super:
			mOptionSuper.setSelected(true);
			SettingsStore
					.setPlayDefinition(SettingPlayDefinitionEnum.SUPER_DEFINITION);
			trackDefinition(4);
			break;
		case R.id.option_high:
			mOptionHigh.setSelected(true);
			SettingsStore
					.setPlayDefinition(SettingPlayDefinitionEnum.HIGH_DEFINITION);
			trackDefinition(3);
			break;
		case R.id.option_standard:
			mOptionStandard.setSelected(true);
			SettingsStore
					.setPlayDefinition(SettingPlayDefinitionEnum.STANDARD_DEFINITION);
			trackDefinition(2);
			break;
		case R.id.option_fluent:
			mOptionFluent.setSelected(true);
			SettingsStore
					.setPlayDefinition(SettingPlayDefinitionEnum.FLUENT_DEFINITION);
			trackDefinition(1);
			break;
		}

	}

	/**
	 * Captures every view reference used later. onActivityCreated dereferences these fields
	 * without checks, so each id must exist in fragment_play_setting.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug("PlaySettingFragment", "onCreateView");
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_play_setting, container,
				false);

		// 获取引用
		mAutoPlaySwitch = (LeSwitch) view.findViewById(R.id.switch_threestream);
		mSubIcon = (ImageView) view.findViewById(R.id.sub_icon);
		mSubTitle = (TextView) view.findViewById(R.id.sub_title);
		mSubHint = (TextView) view.findViewById(R.id.sub_hint);
		mDataSaveSwitch = (LeSwitch) view.findViewById(R.id.switch_datasave);
		mOptionExtreme = (ClaritySelectView) view.findViewById(R.id.option_extreme);
		mOptionSuper = (ClaritySelectView) view.findViewById(R.id.option_super);
		mOptionStandard = (ClaritySelectView) view
				.findViewById(R.id.option_standard);
		mOptionFluent = (ClaritySelectView) view.findViewById(R.id.option_fluent);
		mOptionHigh = (ClaritySelectView) view.findViewById(R.id.option_high);
		
		// Row titles come from the same clarity strings that trackDefinition reports.
		mOptionExtreme.setTitle(getResources().getString(R.string.clarity_extreme));
		mOptionHigh.setTitle(getResources().getString(R.string.clarity_high));
		mOptionFluent.setTitle(getResources().getString(R.string.clarity_fluent));
		mOptionStandard.setTitle(getResources().getString(R.string.clarity_standard));
		mOptionSuper.setTitle(getResources().getString(R.string.clarity_super));
		
		mClarityTitle = (TextView) view.findViewById(R.id.clarity_setting_title);
		mClarityHint = (TextView) view.findViewById(R.id.clarity_setting_hint);
		mClarityIcon = (ImageView) view.findViewById(R.id.clarity_sub_icon);
		mClarityDiv = (ImageView) view.findViewById(R.id.clarity_div);

		// Initial track color only; onActivityCreated replaces it with setting_switch_press.
		mAutoPlaySwitch.setTrackColor(getResources().getColor(
				R.color.setting_layout_background));
		mDataSaveSwitch.setTrackColor(getResources().getColor(
				R.color.setting_layout_background));

		return view;
	}
	
	/**
	 * After the normal detach, uses reflection to clear the private mChildFragmentManager field of
	 * the platform Fragment, so the detached fragment no longer holds that manager. If the field
	 * is missing or cannot be written, the checked exception is rethrown unchecked and detaching
	 * fails.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
