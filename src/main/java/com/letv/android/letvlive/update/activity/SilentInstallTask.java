/*
 * Starts the install of the apk from InstallTipsActivity by calling installPackageSlient on the
 * package manager through reflection. The path comes from the activity's SilentInstallJumpModel.
 * Success is not handled here. A failure reported later arrives through InstallResultReceiver,
 * while an exception during the reflective call is handled in place with the same failure view and
 * exception event.
 */
package com.letv.android.letvlive.update.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.model.internal.SilentInstallJumpModel;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.prefs.HomePrefs;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.update.install.UpdateManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.tracker.enums.EventType;

import java.io.File;
import java.lang.reflect.Method;

final class SilentInstallTask implements Runnable {
    final InstallTipsActivity owner;

    SilentInstallTask(InstallTipsActivity owner) {
        this.owner = owner;
    }

    @SuppressLint("PrivateApi")
    @Override
    public void run() {
        // Set before installing and set back to false on every failure path, both here and in
        // InstallResultReceiver.
        HomePrefs.setFirstEnter(true);
        String versionName = UpdateManager.getInstance().getUpdateModel().getVersionName();
        // The activity's jumpModel must be a SilentInstallJumpModel, or the cast throws outside
        // the try block.
        String path = ((SilentInstallJumpModel) owner.jumpModel).getFileAbsolutePath();
        Logger.log(StatTag.UpdateProcess, "start install, versionName＝" + versionName + ", path=" + path);
        String appPackageName = "com.letv.android.letvlive";

        try {
            Activity activity = owner;
            Logger.log(StatTag.UpdateProcess, "installApkSilent, path=" + path);
            Class pmService = Class.forName("android.app.ApplicationPackageManager");
            // getMethod matches a public method by name and exact parameter types (Uri, int,
            // String, String); if the class or method is absent, the exception goes to the catch
            // block.
            Method method = pmService.getMethod("installPackageSlient", new Class[] {Uri.class, int.class,
                    String.class, String.class});
            method.setAccessible(true);
            Uri apkFileUri = Uri.fromFile(new File(path));
            // 2 为 INSTALL_REPLACE_EXISTING，覆盖安装已存在的应用
            method.invoke(activity.getPackageManager(), new Object[] {
                    apkFileUri, 2, appPackageName, appPackageName
            });
        } catch (final Exception e) {
            // A missing class or method, a failed invoke and a bad path all end here, and each
            // shows the generic exception message.
            HomePrefs.setFirstEnter(false);
            Logger.log(StatTag.UpdateProcess, "install exception," + e);
            owner.installingLayout.setVisibility(View.GONE);
            owner.failedLayout.setVisibility(View.VISIBLE);
            owner.messageText.setText(R.string.errcode_silent_install_failed_exception);
            String oldVersion = DeviceUtils.getVersionName(AppContext.getContext());
            String newVersionName = UpdateManager.getInstance().getUpdateModel().getVersionName();
            AgnesUtil.reportEventWithArgs("0.5", EventType.Exception,
                    TrackerKey.LetvLiveTrackerKey_OldVersion, oldVersion,
                    TrackerKey.LetvLiveTrackerKey_NewVersion, newVersionName);
            e.printStackTrace();
        }

    }

}
