/*
 * Request parameter that adds the special-list id under the key "listid" before the inherited
 * CommonParameter assembly runs, so the id travels with the common fields.
 */
package com.letv.android.letvlive.mixprogramlist.detail;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 专题ID参数
 */
public final class ListIdParameter extends CommonParameter {

    private static final long serialVersionUID = -334749432497913640L;

    private final String paramKey = "listid";

    private final String listId;

    public ListIdParameter(final String pListId) {
        this.listId = pListId;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        // Put before calling super.combineParams so the parameter set it returns already includes
        // the id.
        this.put(this.paramKey, this.listId);
        return super.combineParams();
    }
}
