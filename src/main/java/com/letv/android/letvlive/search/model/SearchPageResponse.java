/*
 * Adds a QueryInfoModel to the common paged response, so a search page carries both its page data
 * and the query's illegal flag.
 */
package com.letv.android.letvlive.search.model;

import com.letv.android.letvlive.model.CommonPageResponse;

/**
 * 搜索请求到的响应数据model
 */
public class SearchPageResponse<T> extends CommonPageResponse<T> {

    private QueryInfoModel queryInfo;

    public QueryInfoModel getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(QueryInfoModel queryInfo) {
        this.queryInfo = queryInfo;
    }


}
