/*
 * Runnable that asks the CollectionManager singleton to load collection records for the held
 * activity, so the load can be posted or delayed.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.collection.CollectionManager;

final class CollectionTask implements Runnable {
    final LiveActivity activity;

    CollectionTask(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void run() {
        CollectionManager.getInstance().loadCollectionRecords(this.activity);
    }
}
