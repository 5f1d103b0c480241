/*
 * Passes the licence dialog's choices on to the activity. Agreeing stores the checkbox state, runs
 * the setup hook, starts app services and then calls the accepted hook. Cancelling restarts the
 * app.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.player.stream.LicenseCallback;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

final class LetvActiveLicenseCallback implements LicenseCallback{
	final LetvActiveActivity activity;
	
	LetvActiveLicenseCallback(LetvActiveActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onAgree() {
		Logger.log(StatTag.StartProcess, "for_temp licenceDialog.setOnAgreeListener onclick");
		SettingsStore.setLicenceState(activity.licenseManager.isChecked());
		activity.onSetupReady();
		// initServices returns at once if the services already ran.
		LiveApplication.getInstance().initServices();
		activity.onLicenseAccepted();
	}

	@Override
	public final void onCancel() {
		LiveApplication.restartApp();
	}
}
