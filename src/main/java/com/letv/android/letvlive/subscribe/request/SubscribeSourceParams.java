/*
 * Builds parameters for a call about one source: the common set, the login token and the source id
 * passed in. It uses the same keys as DeleteSubscribeParams.
 */
package com.letv.android.letvlive.subscribe.request;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class SubscribeSourceParams extends CommonParameter {

    public SubscribeSourceParams(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();
        // The token is fetched on each combine, so it matches the login state at the time of the
        // call.
        param.put(tokenKey, LoginManager.getToken());
        param.put(sourceIdKey, sourceId);
        return param;
    }

    private final String tokenKey = "token";
    private final String sourceIdKey = "sourceID";
    private final String sourceId;
    private static final long serialVersionUID = -1458259544998493946L;

}
