/*
 * Converts a search response into a SearchResultBaseStruct and passes it to the ResultListener
 * held by SearchManager. The listener is read from manager.callback when the response arrives, not
 * when this callback is created, so a setCallback in between redirects the result. Code 1 carries
 * the filled struct; every failure, including a null result list, delivers -1 with null.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.SearchResultBaseStruct;
import com.letv.android.letvlive.search.model.SearchPageResponse;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;

import java.util.List;

final class SearchCallback implements TaskCallBack {
    final SearchManager manager;

    SearchCallback(SearchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void callback(int type, String msg, String errorCode, Object bean) {
        Logger.log("SearchManager", "getSearchTaskCallBack search result code --->" + type + "::errorCode=" + errorCode);
        // Any other type or bean goes to the failure branch below, which also logs the error code.
        if (0 == type && bean != null && bean instanceof SearchPageResponse) {
            SearchPageResponse response = (SearchPageResponse) bean;
            List searchlist = response.getData();
            if (null != manager.callback) {
                if (searchlist != null) {
                    SearchResultBaseStruct resultbasestruct = new SearchResultBaseStruct();
                    // Count, page numbers, page size and query info are copied unchanged from the
                    // response.
                    resultbasestruct.searchResult = searchlist;
                    resultbasestruct.count = response.getCount();
                    resultbasestruct.pageCount = response.getPageCount();
                    resultbasestruct.currentPage = response
                            .getCurrentPage();
                    resultbasestruct.pageSize = response.getPageSize();
                    resultbasestruct.setQueryInfo(response
                            .getQueryInfo());
                    // 1 表示成功
                    manager.callback.onResult(
                            1, resultbasestruct);
                } else {
                    // -1 表示失败
                    manager.callback.onResult(-1,
                            null);
                }
            }
        } else {
            if (null != manager.callback) {
                manager.callback.onResult(-1, null);
            }
            Logger.log("SearchManager", "search result error --->" + errorCode);
        }
    }
}
