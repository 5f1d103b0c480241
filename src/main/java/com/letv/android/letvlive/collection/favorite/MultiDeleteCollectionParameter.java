/*
 * Builds the parameters for deleting several favorites in one call. Instead of a channel id and
 * type, it sends one favids string, passed through exactly as the caller built it, along with the
 * current login token and the common parameters.
 */
package com.letv.android.letvlive.collection.favorite;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class MultiDeleteCollectionParameter extends CommonParameter {
    private static final long serialVersionUID = -8928270214505903183L;
    private final String tokenKey;
    private final String favIds;
    private final String favIdsKey;

    public MultiDeleteCollectionParameter(final String favIds) {
        this.tokenKey = "token";
        this.favIdsKey = "favids";
        this.favIds = favIds;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put("token", LoginManager.getToken());
        params.put("favids", this.favIds);
        return params;
    }
}
