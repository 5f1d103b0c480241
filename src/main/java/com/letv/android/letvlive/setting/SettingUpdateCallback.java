/*
 * Update-check result handler for the settings activity that turns on the new-version dot when the
 * server status decodes to a forced or recommended update.
 */
package com.letv.android.letvlive.setting;

import android.view.View;

import com.letv.android.letvlive.update.listener.UpdateCheckListener;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.android.letvlive.update.status.UpdateStatus;

final class SettingUpdateCallback implements UpdateCheckListener {
    final SettingActivity activity;

    SettingUpdateCallback(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateChecked(final UpdateCheckModel updateCheckModel) {
        final UpdateStatus updateStatus = UpdateStatus.fromCode(updateCheckModel.getStatus());
        switch (updateStatus) {
            case STATUS_UPDATE_TYPE_FORCE:
            case STATUS_UPDATE_TYPE_RECOMMEND:
                activity.newVersionDot.setVisibility(View.VISIBLE);
                break;
            // Other statuses leave the dot as it was; it is never hidden here.
            default:
                break;
        }
    }

    /**
     * Failures are ignored, leaving the dot unchanged.
     */
    @Override
    public void onCheckFailed() {
        // Do nothing.
    }
}
