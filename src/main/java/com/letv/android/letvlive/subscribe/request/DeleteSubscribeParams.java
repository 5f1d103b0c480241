/*
 * Builds the parameter set for a single-source call: the shared common parameters, then the login
 * token, then the source id given at construction.
 */
package com.letv.android.letvlive.subscribe.request;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class DeleteSubscribeParams extends CommonParameter {
    private final String tokenKey="token";
    private final String sourceIdKey="sourceID";
    private final String sourceId ;
    public DeleteSubscribeParams(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();
        // The token is fetched at each combine, not at construction, so it follows the current
        // login state.
        param.put(tokenKey, LoginManager.getToken());
        param.put(sourceIdKey,sourceId);

        return param;
    }

    private static final long serialVersionUID = -2130373005488006557L;
}
