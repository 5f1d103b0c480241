/*
 * Parameters made of a type and an id: combineParams puts both on this object after the base
 * combination and returns it.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 参数类型是{"type","id"}
 *
 */
public final class TypeIdParameter extends CommonParameter {
    public TypeIdParameter(String type, String id) {
        super();
        this.type = type;
        this.id = id;
    }

    private final String type;

    private final String id;

    @Override
    public LetvBaseParameter combineParams() {
        super.combineParams();
        put("type", type);
        put("id", id);
        return this;
    }
}
