/*
 * A RequestParameter subclass whose combineParams returns the superclass result unchanged, so it
 * sends exactly the parameters RequestParameter builds.
 */
package com.letv.android.letvlive.bugreport.http;

import com.letv.android.letvlive.http.RequestParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class ConnectionParameter extends RequestParameter {

    private static final long serialVersionUID = 3888748750576927780L;

    @Override
    public LetvBaseParameter combineParams() {
        return super.combineParams();
    }
}
