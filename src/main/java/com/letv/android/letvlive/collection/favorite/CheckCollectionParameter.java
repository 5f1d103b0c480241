/*
 * Builds the parameters for asking whether a channel is already a favorite, using the same three
 * keys and the same flow as the add parameters. Values are stored at construction, then merged
 * into the common parameters in combineParams.
 */
package com.letv.android.letvlive.collection.favorite;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class CheckCollectionParameter extends CommonParameter {
    private static final long serialVersionUID = -8928270214505903183L;
    private final String tokenKey;
    private final String channelIdKey;
    private final String channelId;
    private final String favTypeKey;
    private final String favType;

    public CheckCollectionParameter(final String channelId, final String favType) {
        this.tokenKey = "token";
        this.channelIdKey = "channelid";
        this.favTypeKey = "favtype";
        this.channelId = channelId;
        this.favType = favType;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        // The common parameters come first from super.combineParams. Token, channelid and favtype
        // are then added, with the token taken as it is at this call.
        params.put("token", LoginManager.getToken());
        params.put("channelid", this.channelId);
        params.put("favtype", this.favType);

        return params;
    }
}
