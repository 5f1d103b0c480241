/*
 * Handles the confirm button of the download progress sheet and ignores clicks from any other
 * view.
 */
package com.letv.android.letvlive.update;

import android.view.View;

import com.letv.android.letvlive.LiveApplication;
import com.letv.android.letvlive.update.g3download.DownLoadManager;

/**
 * The Class UpdateConfirmListener.
 */
final class UpdateConfirmListener implements View.OnClickListener {

    /**
     * 被包含的UpdateDialog2对象
     */
    final UpdateDialog2 owner;

    UpdateConfirmListener(UpdateDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // 取消更新前取消下载任务。
        if (v == owner.downloadSheet.getBtn_confirm()) {
            // A force update restarts the app; a recommended update sets the download manager's
            // cancel flag and then dismisses the sheet; other statuses leave the download running.
            switch (owner.updateStatus) {
                case STATUS_UPDATE_TYPE_FORCE:
                    LiveApplication.restartApp();
                    break;
                case STATUS_UPDATE_TYPE_RECOMMEND:
                    DownLoadManager.getDownLoadManager().setCancelDownload(true);
                    owner.downloadSheet.dismiss();
                    break;
                default:
                    break;
            }
        }

    }

}
