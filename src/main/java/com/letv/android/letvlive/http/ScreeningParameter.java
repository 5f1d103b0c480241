/*
 * Parameters for the screening request: combineParams first runs the base combination, then puts
 * screenings and uid on this object and returns it.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 获取筛选请求请求参数
 *
 */
public final class ScreeningParameter extends CommonParameter {
    public ScreeningParameter(String screenings, String uid) {
        super();
        this.screenings = screenings;
        this.uid = uid;
    }

    private final String screenings;

    private final String uid;

    @Override
    public LetvBaseParameter combineParams() {
        super.combineParams();
        put("screenings", screenings);
        put("uid", uid);
        return this;
    }
}
