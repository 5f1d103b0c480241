/*
 * Adds one ids entry, passed through unchanged, after the common parameters from CommonParameter.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class IdsParameter extends CommonParameter {

    private final String ids;

    public IdsParameter(String ids) {
        this.ids = ids;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        super.combineParams();
        put("ids", ids);
        return this;
    }

}
