/*
 * Builds the paging parameters for fetching the user's favorite list. Page and pageSize are fixed
 * at construction, and the login token is read when combineParams runs.
 */
package com.letv.android.letvlive.collection.favorite;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class CollectionListParameter extends CommonParameter {
    private static final long serialVersionUID = -8928270214505903183L;
    private final String tokenKey;
    private final String pageKey;
    private final int page;
    private final String pageSizeKey;
    private final int pageSize;

    public CollectionListParameter(final int page, final int pageSize) {
        this.tokenKey = "token";
        this.pageKey = "page";
        this.pageSizeKey = "pageSize";
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put("token", LoginManager.getToken());
        // The ints go in as given, with no range check. For example, new
        // CollectionListParameter(2, 20) yields page=2 and pageSize=20 alongside the token.
        params.put("page", this.page);
        params.put("pageSize", this.pageSize);

        return params;
    }
}
