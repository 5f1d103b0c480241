/*
 * Network listener that rewrites the version-check status text each time connectivity changes,
 * choosing ready, mobile or offline wording.
 */
package com.letv.android.letvlive.setting;

import com.letv.android.letvlive.R;
import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;

final class VersionTextUpdater implements NetworkListener {
    final VersionCheckFragment fragment;

    VersionTextUpdater(final VersionCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChanged() {
        // Wi-Fi is tested before mobile, so the ready text wins if both report true; anything else
        // counts as offline.
        if (NetworkUtils.isWifi()) {
            fragment.statusView.setText(R.string.version_check_status_ready);
        } else if (NetworkUtils.isMobileNetwork()) {
            fragment.statusView.setText(R.string.version_check_status_mobile);
        } else {
            fragment.statusView.setText(R.string.version_check_status_offline);
        }
    }
}
