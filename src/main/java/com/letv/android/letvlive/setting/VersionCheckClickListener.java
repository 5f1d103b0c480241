/*
 * Click handler for the version row: with no new version known yet, it starts the progress
 * indicator and asks UpdateManager to check; otherwise it installs or downloads the known update.
 */
package com.letv.android.letvlive.setting;

import android.view.View;

import com.letv.android.letvlive.update.install.UpdateManager;

final class VersionCheckClickListener implements View.OnClickListener {
    final VersionCheckFragment fragment;

    VersionCheckClickListener(final VersionCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        if (!fragment.hasNewVersion) {
            fragment.progressListener.onStart();
            UpdateManager.getInstance().checkUpdate(new VersionCheckUpdateCallback(this));
        } else {
            fragment.updateChecker.installOrDownload();
        }
    }
}
