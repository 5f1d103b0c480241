/*
 * A LetvBaseParameter whose combineParams adds no keys of its own and returns the same object
 * unchanged.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * the request params
 * 
 */
public class RequestParameter extends LetvBaseParameter {
    private static final long serialVersionUID = -6696431583924895751L;

    @Override
    public LetvBaseParameter combineParams() {
        return this;
    }
}
