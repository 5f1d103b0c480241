/*
 * Request parameters that are exactly those of CommonParameter: combineParams adds nothing and
 * returns whatever the base combineParams returns.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 默认的请求参数
 * 
 */
public final class DefaultParameter extends CommonParameter {
    public DefaultParameter() {
        super();
    }

    @Override
    public LetvBaseParameter combineParams() {
        return super.combineParams();
    }
}
