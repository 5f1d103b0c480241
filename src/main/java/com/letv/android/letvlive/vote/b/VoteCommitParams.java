/*
 * Parameters for a vote commit. combineParams takes the parent's common set and adds the voteIds
 * string under ids and the signature under sign.
 */
package com.letv.android.letvlive.vote.b;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class VoteCommitParams extends CommonParameter {
    private static final long serialVersionUID = -1767394580372294881L;

    private final String idKey = "ids";

    private final String voteIds;

    private final String signKey = "sign";

    private final String signature;

    /**
     * Both strings are stored as given and read only when combineParams runs.
     */
    public VoteCommitParams(String voteIds, String signature) {

        super();
        this.voteIds = voteIds;
        this.signature = signature;
    }

    @Override
    public LetvBaseParameter combineParams() {

        LetvBaseParameter params = super.combineParams();
        params.put(this.idKey, this.voteIds);
        params.put(this.signKey, this.signature);
        return params;
    }

}
