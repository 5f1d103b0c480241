/*
 * Handles the now button on the install sheet and uses the dialog's downloadStateCode,
 * updateStatus and silentInstalling to choose between closing and downloading again.
 */
package com.letv.android.letvlive.update;

import android.view.View;

import com.letv.android.letvlive.LiveApplication;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.update.status.UpdateStatus;
import com.letv.mobile.core.util.NetworkUtils;

/**
 * 立即安装和确定按钮的点击回调。
 */
final class UpdateNowClickListener implements View.OnClickListener {
    /**
     * 被包含的UpdateDialog2对象
     */
    final UpdateDialog2 owner;

    UpdateNowClickListener(UpdateDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // In state 3 the button closes: a force update restarts the app, and otherwise the sheet
        // is dismissed.
        if (owner.downloadStateCode == 3) {
            if (owner.updateStatus == UpdateStatus.STATUS_UPDATE_TYPE_FORCE) {
                LiveApplication.restartApp();
            } else {
                NetworkUtils.unregisterListener(owner);
                owner.installSheet.dismiss();

            }
        } else {
            // With a network and no silent download running, the flag is set and the sheet is
            // shown again with the silent-downloading message while the download restarts;
            // otherwise the download restarts and the sheet is dismissed.
            if (NetworkUtils.isNetworkAvailable() && !owner.silentInstalling) {
                // 有网络，静默下载。
                owner.silentInstalling = true;
                owner.installSheet.dismiss();
                owner.nowButton.setText(R.string.phone_update_dialog_restart_down);
                owner.showInstallMessage(R.string.phone_update_dialog_silent_downloading);
                owner.startDownload();
            } else {
                owner.startDownload();
                owner.installSheet.dismiss();
            }
            NetworkUtils.unregisterListener(owner);
        }

    }
}
