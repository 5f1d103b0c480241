/*
 * Adds type and paging keys to the common parameters. The page is fixed at 1 and the page size at
 * 20, so every instance asks for the first page of 20.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class PagedTypeParameter extends CommonParameter {

    private final String type;
    private final int pageNum;
    private final int pageSize;

    public PagedTypeParameter(String type) {
        this.type = type;
        this.pageNum = 1;
        this.pageSize = 20;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        super.combineParams();
        put("type", type);
        // page and pageSize are put as int values, not strings.
        put("page", pageNum);
        put("pageSize", pageSize);
        return this;
    }

}
