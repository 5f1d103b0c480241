/*
 * When the network becomes available and a sync state exists but is not synced, asks StartupTasks
 * for another time sync; a null state is skipped.
 */
package com.letv.mobile.core.time;

import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;

final class TimeSyncNetworkListener implements NetworkListener {
    @Override
    public final void onNetworkChanged() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (!(StartupTasks.syncState == null || StartupTasks.syncState.isSynced())) {
                StartupTasks.requestTimeSync();
            }
        }
    }
}
