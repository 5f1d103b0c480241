/*
 * Parameters that add one ids string to the common parameter set. combineParams gets the parent's
 * set first, puts the ids value into it under the key ids and returns that set.
 */
package com.letv.android.letvlive.vote.b;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class VoteIdsParams extends CommonParameter {
    private static final long serialVersionUID = -1767394580372294881L;

    private final String idsKey = "ids";

    private final String ids;

    public VoteIdsParams(String ids) {

        super();
        this.ids = ids;
    }

    @Override
    public LetvBaseParameter combineParams() {

        LetvBaseParameter params = super.combineParams();
        params.put(this.idsKey, this.ids);
        return params;
    }

}
