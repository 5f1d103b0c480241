/*
 * Request parameters with no keys of their own: combineParams runs the base combination, ignores
 * its return value and returns this object.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 参数类型是空的
 * 
 */
public final class EmptyParameter extends CommonParameter {
    public EmptyParameter() {
        super();
    }

    @Override
    public LetvBaseParameter combineParams() {
        super.combineParams();
        return this;
    }

}
