/*
 * Adds a program id and a direction flag to the common request parameters.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class ProgramDirectionParameter extends CommonParameter {

    private final String id;
    /**
     * The true initializer is always replaced by the constructor argument.
     */
    private boolean forward = true;

    public ProgramDirectionParameter(String id, boolean forward) {
        this.id = id;
        this.forward = forward;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        super.combineParams();
        put("id", id);
        // direction is sent as the string "1" when forward is true and as "2" otherwise.
        if (forward) {
            //forward
            put("direction", "1");
        } else {
            //backward
            put("direction", "2");
        }
        return this;
    }

}
