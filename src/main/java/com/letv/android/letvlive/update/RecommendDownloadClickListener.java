/*
 * Installs the APK already stored for the model's version name: it looks up the path, lets the
 * owner release players and start the silent install, then closes the drawer and reports a click.
 */
package com.letv.android.letvlive.update;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.update.install.UpdateApkHelper;
import com.letv.tracker.enums.EventType;

final class RecommendDownloadClickListener implements View.OnClickListener {
    final UpdateDialog owner;

    RecommendDownloadClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // checkUpdate binds this listener only after it has found an APK downloaded for this
        // version name.
        String path = UpdateApkHelper.getDownloadedApkPath(owner.updateModel.getVersionName());
        owner.installApk(path);
        owner.activity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        owner.activity.getDrawerLayout().closeDrawer(owner.contentLayout);
        AgnesUtil.reportEvent("0.1.1", EventType.Click);
    }
}
