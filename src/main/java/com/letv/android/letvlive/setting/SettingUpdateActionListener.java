package com.letv.android.letvlive.setting;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.update.listener.UpdateActionListener;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.util.NetworkUtils;

/**
 * Handles the user's answer to the update prompt.
 */
final class SettingUpdateActionListener implements UpdateActionListener {
    final SettingActivity activity;

    SettingUpdateActionListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The progress shows only when a network is available. Otherwise a toast is shown and
        // nothing else happens.
        if (NetworkUtils.isNetworkAvailable()) {
            activity.showLoading();
        } else {
            LeToast.show(activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onCancel() {
        activity.hideLoadingDialog();
    }
}
