/*
 * Builds parameters for fetching the subscription list: the common set, the current login token
 * and a fixed window.
 */
package com.letv.android.letvlive.subscribe.request;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class SubscribeListParams extends CommonParameter {
    private final String tokenKey="token";
    private final String offSetKey="offSet";
    private final String lengthKey="length";
    /**
     * Offset and length are constants, so every request asks for the window starting at 0 with
     * length 100.
     */
    private final int offSet=0;
    private final int length=100 ;
    @Override
    public final LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();
        param.put(tokenKey, LoginManager.getToken());
        param.put(offSetKey,offSet);
        param.put(lengthKey,length);
        return param;
    }

    private static final long serialVersionUID = 4529944496664322025L;
}
