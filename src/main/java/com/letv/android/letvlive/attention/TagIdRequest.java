/*
 * Parameter set carrying one tag id: combineParams takes whatever CommonParameter.combineParams
 * produces, then puts tagId under the key tagid into that same object and returns it.
 */
package com.letv.android.letvlive.attention;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 *单参数标签id私有参数项
 */
public final class TagIdRequest extends CommonParameter {

    private static final long serialVersionUID = 1246079631368627993L;

    private final String tagKey = "tagid";

    private final String tagId;

    public TagIdRequest(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(tagKey, tagId);
        return params;
    }

}
