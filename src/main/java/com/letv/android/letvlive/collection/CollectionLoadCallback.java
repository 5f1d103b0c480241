/*
 * Handles the reply to the collection-list request. A zero error code with a non-empty
 * PageCommonResponse replaces the manager's record list, and the index rebuild is then handed to
 * the executor from CachedExecutorHolder so it runs off this thread.
 */
package com.letv.android.letvlive.collection;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.executor.CachedExecutorHolder;
import com.letv.mobile.http.bean.PageCommonResponse;

final class CollectionLoadCallback implements TaskCallBack {
    final CollectionManager manager;

    CollectionLoadCallback(final CollectionManager m) {
        manager = m;
    }

    @Override
    public final void callback(int errorCode, final String url,
            final String info, final Object data) {
        // A nonzero error code, any other data type, or a null or empty list leaves the previous
        // records and index unchanged.
        if (errorCode == 0 && data instanceof PageCommonResponse) {
            PageCommonResponse response = (PageCommonResponse) data;
            if (response.getData() != null && !response.getData().isEmpty()) {
                manager.records = response.getData();

                Logger.debug("CollectionManager",
                        "loadLocalCollectionRecord success, size="
                                + manager.records.size());
                // 建立索引，异步在工作线程进行
                CachedExecutorHolder.getExecutor().execute(new CollectionIndexBuilder(manager));
            }

        }

    }
}
