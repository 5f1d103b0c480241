/*
 * Handles the cancel button on the install sheet: a force update restarts the whole app, and any
 * other status unregisters the dialog from network updates and dismisses the sheet.
 */
package com.letv.android.letvlive.update;

import android.view.View;

import com.letv.android.letvlive.LiveApplication;
import com.letv.android.letvlive.update.status.UpdateStatus;
import com.letv.mobile.core.util.NetworkUtils;

/**
 * 取消按钮的点击回调。
 */
final class UpdateCancelClickListener implements View.OnClickListener {
    /**
     * 被包含的UpdateDialog2对象
     */
    final UpdateDialog2 owner;

    UpdateCancelClickListener(UpdateDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        if (owner.updateStatus == UpdateStatus.STATUS_UPDATE_TYPE_FORCE) {
            // 强制更新，点完就退出了。
            LiveApplication.restartApp();
        } else {
            NetworkUtils.unregisterListener(owner);
            owner.installSheet.dismiss();
        }

    }
}
