/*
 * Builds the parameters for adding a channel to the user's favorites. The constructor only stores
 * the channel id and favorite type. combineParams later puts them on top of the common parameters,
 * together with the login token current at that moment.
 */
package com.letv.android.letvlive.collection.favorite;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class AddCollectionParameter extends CommonParameter {
    private static final long serialVersionUID = 8372612770523503187L;
    private final String tokenKey;
    private final String channelIdKey;
    private final String channelId;
    private final String favTypeKey;
    private final String favType;

    public AddCollectionParameter(final String channelId, final String type) {
        this.tokenKey = "token";
        this.channelIdKey = "channelid";
        this.favTypeKey = "favtype";
        this.channelId = channelId;
        this.favType = type;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();

        // The token is read from LoginManager when combineParams runs, not in the constructor, so
        // it reflects the login state at the time the parameters are built.
        params.put("token", LoginManager.getToken());
        params.put("channelid", this.channelId);
        params.put("favtype", this.favType);
        return params;
    }
}
