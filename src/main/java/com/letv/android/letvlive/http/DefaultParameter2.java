/*
 * Sends exactly the common parameters with nothing added: combineParams only delegates to
 * CommonParameter and returns this.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class DefaultParameter2 extends CommonParameter {

    private static final long serialVersionUID = 3602847020395960639L;

    @Override
    public final LetvBaseParameter combineParams() {
        super.combineParams();
        return this;
    }

}
