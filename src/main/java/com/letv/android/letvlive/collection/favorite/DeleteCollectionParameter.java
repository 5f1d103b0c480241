/*
 * Builds the parameters for removing a single channel from favorites, identified by channel id and
 * favorite type as in the add and check calls. The constructor stores the values, and
 * combineParams layers them and the current token on top of the common parameters.
 */
package com.letv.android.letvlive.collection.favorite;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class DeleteCollectionParameter extends CommonParameter {
    private static final long serialVersionUID = -6287148996757646265L;
    private final String tokenKey;
    private final String channelIdKey;
    private final String channelId;
    private final String favTypeKey;
    private final String favType;

    public DeleteCollectionParameter(final String channelId, final String favType) {
        this.tokenKey = "token";
        this.channelIdKey = "channelid";
        this.favTypeKey = "favtype";
        this.channelId = channelId;
        this.favType = favType;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        // The token is fetched here on every call rather than cached, so the same parameter object
        // picks up a later login.
        params.put("token", LoginManager.getToken());
        params.put("channelid", this.channelId);
        params.put("favtype", this.favType);

        return params;
    }
}
