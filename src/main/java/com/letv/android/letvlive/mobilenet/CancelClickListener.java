/*
 * Stop-play button of the mobile-data dialog: it turns off the network-play setting, so
 * handleMobileNetType shows no further mobile-data dialogs while that setting stays off.
 */
package com.letv.android.letvlive.mobilenet;

import android.view.View;

import com.letv.android.letvlive.setting.SettingsStore;

final class CancelClickListener implements View.OnClickListener {

    final MobileNetDialogController controller;

    CancelClickListener(MobileNetDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        SettingsStore.setNetworkAllowPlay(false);
    }

}
