/*
 * Activity base that holds startup behind a licence dialog, then acts on update-check results
 * before starting the mobile-network launch handler. onCreate calls onSetupReady when the licence
 * is already recorded; otherwise it shows the licence dialog, whose callback calls back into this
 * class. Update-check callbacks and hideLoading set pendingLaunch and route to startLaunch,
 * sometimes through checkSystemUpdate, which may open the system update guide instead. onResume
 * retries the launch, and onStop and onDestroy dismiss the controller's dialog and disconnect its
 * service once a launch handler exists.
 */
package com.letv.android.letvlive;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.letv.android.letvlive.init.ContextInitializer;
import com.letv.android.letvlive.mobilenet.DisplayType;
import com.letv.android.letvlive.mobilenet.MobileNetDialogController;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.android.letvlive.player.stream.LicenseCallback;
import com.letv.android.letvlive.player.stream.LicenseDialogManager;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.update.UpdateDialog;
import com.letv.android.letvlive.update.listener.UpdateCheckListener;
import com.letv.android.letvlive.update.listener.UpdateLoadingListener;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.android.letvlive.update.status.UpdateStatus;
import com.letv.commonplayer.player.support.CdeManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.VersionUtils;

/**
 * 添加了启动UI和License的主活动
 */
public class LetvActiveActivity extends LetvBackActivity implements UpdateLoadingListener,
		UpdateCheckListener {
	/**
	 * Assigned only by startLaunch when the network is up. A non-null value is what makes onStop
	 * and onDestroy touch the controller.
	 */
	protected ContextInitializer launchHandler;
	/**
	 * Set once an update check ends, fails or loading is hidden. It lets onResume retry the launch
	 * for LiveActivity.
	 */
	private boolean pendingLaunch;
	LicenseDialogManager licenseManager;
	/**
	 * Built with this instance so the callback can read licenseManager and call the setup and
	 * accepted hooks.
	 */
	LicenseCallback agreementListener = new LetvActiveLicenseCallback(this);
	
	/**
	 * 非MTK平台时检查系统版本，版本不支持则引导升级系统
	 */
	private void checkSystemUpdate() {
		String platform = Build.DEVICE == null ? "" : Build.DEVICE;
		// A device such as "X5" or "max2" maps to "qcom" and goes through the version check. Any
		// other name maps to "mtk" and skips straight to startLaunch.
		if (!"mtk".equals(platform == null ? "" : (platform.matches("^[Xx][0-9]{1}$") || platform.matches("^[Mm][Aa][Xx][0-9]{1}$")) ? "qcom" : "mtk")) { //是否不是MTK平台
			String[] supportSystemVersions = { SYSVERSION_1,
					SYSVERSION_2,
					SYSVERSION_3,
			};
			// An unsupported version opens the guide screen and returns without launching.
			if (!VersionUtils.isSupportedVersion(supportSystemVersions)) {
				Intent intent = new Intent(this, SystemUpdateGuideActivity.class);
				startActivity(intent);
				return;
			}
		}
		startLaunch();

	}
	// 系统版本号
	private static final String SYSVERSION_1 = "5.0.124D";
	private static final String SYSVERSION_2 = "5.0.019E";
	private static final String SYSVERSION_3 = "5.0.005S";

	protected void onSetupReady() {
	}

	@Override
	public void onUpdateChecked(UpdateCheckModel model) {
		resetUpdateState();
		// A null model is handled like "no update": the launch goes ahead without the system
		// version check.
		if (model == null) {
			pendingLaunch = true;
			startLaunch();
		} else {
			UpdateStatus updateStatus = UpdateStatus.fromCode(model.getStatus());
			switch (updateStatus) {
			case STATUS_UPDATE_TYPE_FORCE:
			case STATUS_UPDATE_TYPE_RECOMMEND:
				// Force and recommend both open the update dialog and leave pendingLaunch unset.
				// The cast requires this instance to be a LiveActivity.
				new UpdateDialog((LiveActivity) LetvActiveActivity.this, this).checkUpdate();
				break;
			case STATUS_UPDATE_TYPE_NO:
				resetUpdateState();
				pendingLaunch = true;
				checkSystemUpdate();
				CdeManager.startUpgrade();
				break;
			// Stop-service launches nothing and leaves pendingLaunch false, so onResume will not
			// retry.
			case STATUS_UPDATE_TYPE_STOP_SERVICE:
				break;
			default:
				pendingLaunch = true;
				startLaunch();
				break;
			}
		}
	}

	protected void resetUpdateState() {
	}

	@Override
	public final void onCheckFailed() {
		resetUpdateState();
		pendingLaunch = true;
		checkSystemUpdate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With the licence already accepted the dialog is skipped. Otherwise setup waits for the
		// agreement callback.
		if (SettingsStore.getLicenceState()) {
			this.onSetupReady();
		} else {
			this.licenseManager = LicenseDialogManager.getInstance();
			this.licenseManager.setCallback(this.agreementListener);
			this.licenseManager.showDialog(this);
		}

	}

	/**
	 * 网络可用时初始化移动网络提示
	 */
	private void startLaunch() {
		// Without a network nothing is created, so launchHandler keeps its earlier value.
		if (NetworkUtils.isNetworkAvailable()) {
			launchHandler = MobileNetDialogController.getInstance(DisplayType.ACTIVITY_TYPE);
			launchHandler.initialize(this);
		}
	}

	@Override
	public final void hideLoading() {
		CdeManager.startUpgrade();
		pendingLaunch = true;
		startLaunch();
	}

	protected void onLicenseAccepted() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (launchHandler != null) {
			Logger.log(StatTag.StartProcess, "LetvActiveActivity onDestroy unBindMobileNetPackageService");
			MobileNetDialogController.disconnectService();
		}
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		if (SettingsStore.getLicenceState()) {
			if ((this.licenseManager != null) && this.licenseManager.isDialogShown()) {
				this.licenseManager.dismissDialog();
			}
		} else {
			// Reuses the manager created in onCreate to show the dialog again while the licence is
			// still not accepted.
			this.licenseManager.showDialog(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// LiveActivity retries only after pendingLaunch is set, while PlayerActivity starts the
		// launch on every resume.
		if (this instanceof LiveActivity) {
			if (pendingLaunch) {
				startLaunch();
			}
		} else if (this instanceof PlayerActivity) {
			startLaunch();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (launchHandler != null) {
			((MobileNetDialogController) launchHandler).dismissDialog();
		}
	}

}
