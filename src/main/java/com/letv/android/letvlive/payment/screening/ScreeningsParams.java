/*
 * Builds the parameters for the screenings lookup: the common parameters from CommonParameter plus
 * one extra entry.
 */
package com.letv.android.letvlive.payment.screening;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 场次信息请求参数.
 */
public final class ScreeningsParams extends CommonParameter {

    private static final long serialVersionUID = -5982948333765910228L;
    private final String screenings;
    private final String paramKey = "screenings";

    public ScreeningsParams(final String passId) {
        super();
        screenings = passId;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        final LetvBaseParameter baseP = super.combineParams();
        // The id passed to the constructor is added under the key "screenings" after the common
        // parameters are combined, in the same map returned to the caller.
        baseP.put(paramKey, screenings);
        return baseP;
    }

}
