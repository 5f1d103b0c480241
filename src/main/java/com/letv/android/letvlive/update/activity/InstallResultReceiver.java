/*
 * Receives the install-failed broadcast that InstallTipsActivity registers for. When the broadcast
 * is about this app's own package, it turns the result code into an error message on the
 * activity's failure layout. It also reports an exception event with the current and target
 * version names. It then clears the first-enter flag that SilentInstallTask set before installing.
 * Broadcasts for other packages are only logged.
 */
package com.letv.android.letvlive.update.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.prefs.HomePrefs;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.update.install.UpdateManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.tracker.enums.EventType;

/**
 * The Class InstallResultReceiver.
 */
final class InstallResultReceiver extends BroadcastReceiver {
    /**
     * The activity whose layouts and message view this receiver changes; that activity registers
     * the receiver in onCreate and unregisters it in onDestroy.
     */
    final InstallTipsActivity owner;

    /**
     * 注入静默时所在的activity。
     */
    InstallResultReceiver(InstallTipsActivity owner) {
        super();
        this.owner = owner;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String packageName = intent.getStringExtra("PackageName");
        String returnCode = intent.getStringExtra("InstallResult");

        Logger.log(StatTag.UpdateProcess, "InstallFailedReceiver onReceive, packageName=" + packageName
                + ", installResult=" + returnCode);
        // The result arrives as a string extra; a missing or non-numeric value makes
        // Integer.valueOf throw before any check of the package.
        int code = Integer.valueOf(returnCode);
        String appPackageName = "com.letv.android.letvlive";
        // Only results for this app's own package change the screen.
        if (appPackageName.equals(packageName)) {
            // 安装失败提示的字符串资源
            int codeArray = R.string.errcode_silent_install_failed_default;
            // Many codes share one message. For example, -4 selects the insufficient-storage text,
            // -19 and -20 both select the duplicate-package text, and unlisted codes such as -1 or
            // -18 fall to the default text.
            switch (code) {
                case -109:
                case -108:
                case -107:
                case -106:
                case -105:
                case -104:
                case -103:
                case -102:
                case -101:
                case -100:
                case -24:
                case -23:
                case -22:
                case -21:
                case -17:
                case -16:
                case -15:
                case -11:
                case -10:
                case -9:
                case -8:
                case -6:
                case -3:
                case -2:
                    codeArray = R.string.errcode_silent_install_failed_cantparse;
                    break;
                case -25:
                    codeArray = R.string.errcode_silent_install_failed_app_verify;
                    break;
                case -20:
                case -19:
                    codeArray = R.string.errcode_silent_install_failed_duplicate_package;
                    break;
                case -14:
                    codeArray = R.string.errcode_silent_install_failed_certificate;
                    break;
                case -13:
                case -7:
                case -5:
                    codeArray = R.string.errcode_silent_install_failed_inconsis_cert;
                    break;
                case -12:
                    codeArray = R.string.errcode_silent_install_failed_older_sdk;
                    break;
                case -4:
                    codeArray = R.string.errcode_silent_install_failed_insufficient_storage;
                    break;
                default:
                    codeArray = R.string.errcode_silent_install_failed_default;
                    break;
            }

            // Hides the installing layout and shows the failure layout with the chosen message.
            owner.installingLayout.setVisibility(View.GONE);
            owner.failedLayout.setVisibility(View.VISIBLE);
            owner.messageText.setText(codeArray);
            String oldVersion = DeviceUtils.getVersionName(AppContext.getContext());
            // Reads the target version from the shared update model, which must still be set when
            // the broadcast arrives.
            String newVersionName = UpdateManager.getInstance().getUpdateModel().getVersionName();
            AgnesUtil.reportEventWithArgs("0.5", EventType.Exception,
                    TrackerKey.LetvLiveTrackerKey_OldVersion, oldVersion,
                    TrackerKey.LetvLiveTrackerKey_NewVersion, newVersionName);
            // Resets the flag that SilentInstallTask set to true before starting the install, as
            // that task's own exception path also does.
            HomePrefs.setFirstEnter(false);
        }
    }
}
