/*
 * Hosts the settings screen in landscape. Four fragments (play, bug report, version, push) are
 * stacked in one container, and show and hide transactions make one visible at a time. The
 * fragments are added once under fixed tags and, after recreation, looked up by those tags
 * instead. Each tab click restyles all four tab icons and texts, switches the visible fragment and
 * may report an exposure event. Back navigation leaves at once only when the bug report form is
 * empty; otherwise a confirmation sheet appears.
 */
package com.letv.android.letvlive.setting;

import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.update.listener.UpdateCheckListener;
import com.letv.android.letvlive.update.listener.UpdateActionListener;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.shared.widget.LeBottomSheet;
import com.letv.tracker.enums.EventType;

/**
 * 设置窗口
 */
public class SettingActivity extends LetvBackActivity implements
		View.OnClickListener {

	ImageButton backButton;
	RelativeLayout playTab; //播放设置按钮
	RelativeLayout versionTab; //版本信息按钮
	RelativeLayout pushTab; //推送设置按钮
	RelativeLayout bugReportTab; //反馈问题按钮
	TextView playTabText;
	TextView versionTabText;
	TextView pushTabText;
	TextView bugReportTabText;
	ImageView playTabIcon;
	ImageView versionTabIcon;
	ImageView pushTabIcon;
	ImageView bugReportTabIcon;
	PlaySettingFragment playFragment;
	BugReportFragment bugReportFragment;
	VersionCheckFragment versionFragment;
	PushSettingFragment pushFragment;
	ImageView newVersionDot;
	
	/**
	 * Read from the isCheckedNewVersion extra; decides whether the new-version dot starts visible,
	 * and is cleared when the version tab is opened.
	 */
	private boolean isNewVersionChecked;
	/**
	 * Tags identify each fragment across recreation; the else branch of onCreate finds the
	 * restored fragments by exactly these values.
	 */
	private final String playFragmentTag = "play_setting_fragment_tag";
	private final String bugReportFragmentTag = "bug_report_fragment_tag";
	private final String versionCheckFragmentTag = "version_check_fragment_tag";
	private final String pushFragmentTag = "push_setting_fragment_tag";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Defaults to false when the launching intent lacks the extra.
        isNewVersionChecked = getIntent().getBooleanExtra("isCheckedNewVersion", false);

		newVersionDot = (ImageView) findViewById(R.id.new_version_dot);
		if(isNewVersionChecked){
			newVersionDot.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE, so the dot keeps its space in the layout.
			newVersionDot.setVisibility(View.INVISIBLE);
		}
		
		/*
		 * 查找子节点
		 */
		playTab = (RelativeLayout) findViewById(R.id.tab_play);
		bugReportTab = (RelativeLayout) findViewById(R.id.tab_bugreport);
		pushTab = (RelativeLayout) findViewById(R.id.tab_push);
		versionTab = (RelativeLayout) findViewById(R.id.tab_version);
		playTabIcon = (ImageView) findViewById(R.id.tab_play_icon);
		versionTabIcon = (ImageView) findViewById(R.id.tab_version_icon);
		pushTabIcon = (ImageView) findViewById(R.id.tab_push_icon);
		bugReportTabIcon = (ImageView) findViewById(R.id.tab_bugreport_icon);
		
		backButton = (ImageButton) findViewById(R.id.settings_back);
		backButton.setOnClickListener(this);
		
		playTabText = (TextView) findViewById(R.id.tab_play_text);
		versionTabText = (TextView) findViewById(R.id.tab_version_text);
		pushTabText = (TextView) findViewById(R.id.tab_push_text);
		bugReportTabText = (TextView) findViewById(R.id.tab_bugreport_text);

		// One transaction serves both branches: it receives the adds on first creation and, in
		// every case, the final show and hide calls, which are committed together.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// A non-null state means the fragment manager has already restored the four fragments, so
		// adding new ones would stack duplicates in the container.
		if (null == savedInstanceState) { // 避免重复初始化
			playFragment = new PlaySettingFragment();
			bugReportFragment = new BugReportFragment();
			versionFragment = new VersionCheckFragment();
			pushFragment = new PushSettingFragment();

			transaction.add(R.id.fram_container, playFragment,
					playFragmentTag);
			transaction.add(R.id.fram_container, bugReportFragment,
					bugReportFragmentTag);
			transaction.add(R.id.fram_container, versionFragment,
					versionCheckFragmentTag);
			transaction.add(R.id.fram_container, pushFragment,
					pushFragmentTag);
						
		} else {
			playFragment = (PlaySettingFragment) getFragmentManager()
					.findFragmentByTag(playFragmentTag);
			bugReportFragment = (BugReportFragment) getFragmentManager()
					.findFragmentByTag(bugReportFragmentTag);
			versionFragment = (VersionCheckFragment) getFragmentManager()
					.findFragmentByTag(versionCheckFragmentTag);
			pushFragment = (PushSettingFragment) getFragmentManager()
					.findFragmentByTag(pushFragmentTag);
		}
		// Set on every creation, restored or not, because both listeners are fields of this
		// activity instance; their field initializers run before onCreate, so neither is null
		// here.
		versionFragment.setProgressListener(progressListener);
		versionFragment.setUpdateListener(updateListener);
		
		// Starts with only the play fragment visible.
		transaction.show(playFragment).hide(versionFragment)
				.hide(bugReportFragment).hide(bugReportFragment).hide(pushFragment).commit();
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		switch (v.getId()) {

		// Goes through onBackPressed, so the unsaved bug report check also applies to this button.
		case R.id.settings_back:
			onBackPressed();
			break;
		case R.id.tab_play:
			// Each tab case marks its own icon and text as pressed and the other three as normal,
			// then shows its fragment and hides the rest.
			playTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_player_press));
			versionTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_version_normal));
			pushTabIcon.setBackgroundResource(R.drawable.setting_push_normal);
			bugReportTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_feedback_normal));
			playTabText.setTextColor(getResources().getColor(R.color.setting_text_press));
			versionTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			pushTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			bugReportTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));

			hideKeyboard();

			transaction.show(playFragment).hide(versionFragment)
					.hide(bugReportFragment).hide(pushFragment).commit();
			break;
		case R.id.tab_bugreport:
			playTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_player_normal));
			versionTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_version_normal));
			pushTabIcon.setBackgroundResource(R.drawable.setting_push_normal);
			bugReportTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_feedback_press));
			playTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			versionTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			pushTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			bugReportTabText.setTextColor(getResources().getColor(R.color.setting_text_press));
			
			transaction.show(bugReportFragment).hide(versionFragment)
					.hide(playFragment).hide(pushFragment).commit();
			break;
		case R.id.tab_version:
			isNewVersionChecked = false;
			playTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_player_normal));
			versionTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_version_press));
			pushTabIcon.setBackgroundResource(R.drawable.setting_push_normal);
			bugReportTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_feedback_normal));
			playTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			versionTabText.setTextColor(getResources().getColor(R.color.setting_text_press));
			pushTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			bugReportTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));

			// Checked before the transaction commits, so 3.3 is reported only when switching to
			// this tab from another one, not on repeated taps.
			if (!versionFragment.isVisible()) {
				AgnesUtil.reportEvent("3.3", EventType.Expose);
			}
			hideKeyboard();

			transaction.show(versionFragment).hide(playFragment)
					.hide(bugReportFragment).hide(pushFragment).commit();
			break;
		case R.id.tab_push:
			playTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_player_normal));
			versionTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_version_normal));
			pushTabIcon.setBackgroundResource(R.drawable.setting_push_press);
			bugReportTabIcon.setBackground(getResources().getDrawable(
					R.drawable.setting_feedback_normal));
			playTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			versionTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			pushTabText.setTextColor(getResources().getColor(R.color.setting_text_press));
			bugReportTabText.setTextColor(getResources().getColor(R.color.setting_text_normal));
			
			// Same rule as the version tab: 3.5 is reported only if the push fragment was not
			// already visible.
			if (!pushFragment.isVisible()) {
				AgnesUtil.reportEvent("3.5", EventType.Expose);
			}

			transaction.show(pushFragment).hide(playFragment)
					.hide(bugReportFragment).hide(versionFragment).commit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Exits directly only when no error type is chosen, the description is empty and no image
		// is attached. If any one of these holds content, a bottom sheet with quit and continue
		// choices is shown instead.
		if(bugReportFragment.getErrorType() == null
		 && StringUtils2.isEmpty(bugReportFragment.getDescriptionEdit().getText().toString())
		 && bugReportFragment.getImagePaths().size() <= 0){
			super.onBackPressed();
		}else{
			final LeBottomSheet leBottomSheet = new LeBottomSheet(this);
			leBottomSheet.setCancelable(true);
			leBottomSheet.setCanceledOnTouchOutside(true);
			leBottomSheet.setCheckIsOn(false);
			leBottomSheet.setStyle(new BottomSheetFinishListener(this, leBottomSheet), new BottomSheetDismissListener(this,leBottomSheet),
					null,
					new String[] { getString(R.string.quit_bugreport),
			  				getString(R.string.continue_bugreport) }, null, getString(R.string.quit));
			leBottomSheet.getCheckBox().setVisibility(View.GONE);
			leBottomSheet.show();
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the bug report page is scrolled to the bottom each time the
		// activity returns to the foreground, even when another tab is showing.
		bugReportFragment.scrollToBottom();	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Reported on every start, including a return from the background, not only on first
		// launch.
		AgnesUtil.reportEvent("3", EventType.Expose);
	}
	
	/**
	 * If an input method is active, hides the soft keyboard using the window tokens of both bug
	 * report text fields. It therefore needs the bug report fragment's views to exist.
	 */
	private void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(bugReportFragment.getDescriptionEdit().getWindowToken(), 0);
			imm.hideSoftInputFromWindow(bugReportFragment.getContactEdit().getWindowToken(), 0);
		}
	}

	/**
	 * Created with this activity and handed to the version fragment in onCreate.
	 */
	UpdateCheckListener updateListener = new SettingUpdateCallback(this);
	UpdateActionListener progressListener = new SettingUpdateActionListener(this);
}
