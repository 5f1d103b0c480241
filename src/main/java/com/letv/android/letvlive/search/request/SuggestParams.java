/*
 * Builds the parameters of a keyword suggestion request: the common parameters from the parent,
 * plus type superlive, the keyword as query and method all.
 */
package com.letv.android.letvlive.search.request;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 关键词建议请求参数
 */
public final class SuggestParams extends CommonParameter {
    private static final long serialVersionUID = 2461664127979165238L;
    private final String typeKey = "type";
    private final String queryKey = "query";
    private final String methodKey = "method";
    private final String keyword;

    public SuggestParams(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The keyword is put in as given, with no trimming or null check.
     */
    @Override
    public final LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(typeKey, "superlive");
        params.put(queryKey, keyword);
        params.put(methodKey, "all");
        return params;
    }
}
