/*
 * Handles the positive button of the forced-update sheet, whose label and message UpdateDialog
 * changes after each download attempt. After a finished download a press takes the restart path.
 * Otherwise the press follows the current network, and the owner's downloading flag records that
 * the mobile-data tip was already shown.
 */
package com.letv.android.letvlive.update;

import android.view.View;

import com.letv.android.letvlive.LiveApplication;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.update.status.UpdateStatus;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.util.NetworkUtils;

final class MainButtonClickListener implements View.OnClickListener {
    final UpdateDialog owner;

    MainButtonClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        // 3 is the code onDownloadOver stores when it shows the download-done message, so here a
        // press restarts the app under a forced update instead of downloading again.
        if (this.owner.stateCode == 3) {
            if (owner.updateStatus == UpdateStatus.STATUS_UPDATE_TYPE_FORCE) {
                this.owner.activity.releasePlayers();
                LiveApplication.restartApp();
            } else {
                this.owner.forceDialog.dismiss();
            }
            return;
        }
        // On mobile data the first press only shows a tip and sets downloading, and the second press
        // starts the download. Wi-Fi starts at once. With no network, a message and a toast
        // appear and nothing downloads.
        if (NetworkUtils.isMobileNetwork()) {
            if (this.owner.downloading) {
                this.owner.forceDialog.dismiss();
                this.owner.downloadApk();
                // Shows the progress bar and hides retry in the drawer; downloading stays true
                // until onDownloadOver clears it.
                owner.setDownloadingState(true);
                return;
            } else {
                this.owner.downloading = true;
                this.owner.forceDialog.dismiss();
                // The button takes the update title while the tip waits for the confirming second
                // press.
                this.owner.confirmButton.setText(R.string.update_title);
                owner.showForceMessage(R.string.update_mobile_tip);
            }
        } else if (NetworkUtils.isWifi()) {
            this.owner.forceDialog.dismiss();
            this.owner.downloadApk();
            owner.setDownloadingState(true);
        } else {
            this.owner.confirmButton.setText(R.string.update_title);
            owner.showForceMessage(R.string.update_no_network);

            // Besides the sheet message, a toast repeats the no-network notice.
            LeToast.show(owner.activity.getResources().getString(R.string.no_network_toast));
        }
    }
}
