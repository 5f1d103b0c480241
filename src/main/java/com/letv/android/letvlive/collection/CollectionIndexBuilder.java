/*
 * Rebuilds the manager's cid-to-channels index from its current record list, and runs as a
 * Runnable after a load succeeds. Each record's channel is grouped under its cid, in record-list
 * order.
 */
package com.letv.android.letvlive.collection;

import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.android.letvlive.model.ChannelInfo;

import java.util.ArrayList;

final class CollectionIndexBuilder implements Runnable {
    final CollectionManager manager;

    CollectionIndexBuilder(final CollectionManager m) {
        manager = m;
    }

    @Override
    public final void run() {
        // Clearing first makes a reload replace the index. Without it, each later load would
        // append every channel a second time.
        manager.channelsByCid.clear();
        for (CollectionRecordModel r : manager.records) {
            // 更新栏目索引
            if (!manager.channelsByCid.containsKey(r.getCid())) {
                manager.channelsByCid.put(r.getCid(),
                        new ArrayList<ChannelInfo>());
            }
            manager.channelsByCid.get(r.getCid()).add(r.getChannel());
        }
    }

}
