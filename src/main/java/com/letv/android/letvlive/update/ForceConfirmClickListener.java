/*
 * Click handler for the update sheet's negative button. Under a forced update it releases the
 * activity's players and restarts the app; in any other mode it only dismisses the bottom sheet.
 */
package com.letv.android.letvlive.update;

import android.view.View;

import com.letv.android.letvlive.LiveApplication;
import com.letv.android.letvlive.update.status.UpdateStatus;

final class ForceConfirmClickListener implements View.OnClickListener {
    final UpdateDialog owner;

    ForceConfirmClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        if (owner.updateStatus == UpdateStatus.STATUS_UPDATE_TYPE_FORCE) {
            this.owner.activity.releasePlayers();
            LiveApplication.restartApp();
        } else {
            this.owner.forceDialog.dismiss();
        }
    }
}
