/*
 * Holds one page of live search results, the paging counters and the query info as an HTTP
 * response model. Only the query info is private, behind a plain getter and setter.
 */
package com.letv.android.letvlive.model;

import com.letv.android.letvlive.search.model.QueryInfoModel;
import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class SearchResultBaseStruct extends LetvHttpBaseModel {
    public List<LiveSearchModel> searchResult;
    public int count;
    public int currentPage;
    public int pageSize;
    public int previous;
    public int next;
    public int pageCount;
    private QueryInfoModel queryInfo;
    
    public QueryInfoModel getQueryInfo() {
        return queryInfo;
    }
    
    public void setQueryInfo(QueryInfoModel queryInfo) {
        this.queryInfo = queryInfo;
    }
    
}
