/*
 * Holds a search response's illegal flag as a string, read and set through a plain getter and
 * setter; IllEGAL_TRUE is the value "true".
 */
package com.letv.android.letvlive.search.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class QueryInfoModel extends LetvHttpBaseModel {
    public static final String IllEGAL_TRUE = "true";//用户搜索内容异常

    private String illegal;

    public String getIllegal() {
        return illegal;
    }

    public void setIllegal(String illegal) {
        this.illegal = illegal;
    }
}
