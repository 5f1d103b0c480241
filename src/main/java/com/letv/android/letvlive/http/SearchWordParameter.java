/*
 * Parameters for a word search, put onto this object after the base parameters, with the page size
 * fixed at 10.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 根据搜索词搜索参数
 * 
 */
public final class SearchWordParameter extends CommonParameter {
    public SearchWordParameter(String word, int page, String ph, String splatId) {
        super();
        this.word = word;
        this.page = page;
        this.pageSize = 10;
        // The ph argument is kept in platform and sent back under the key ph.
        this.platform = ph;
        this.splatId = splatId;
    }

    private final String word;

    private final int page;

    private final int pageSize;

    private final String platform;

    private final String splatId;

    @Override
    public LetvBaseParameter combineParams() {
        super.combineParams();
        put("word", word);
        // For page 3, the request carries page=3 and pageSize=10.
        put("page", page);
        put("pageSize", pageSize);
        put("ph", platform);
        put("splatId", splatId);
        return this;
    }
}
