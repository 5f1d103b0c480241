/*
 * Parameters for one play record upload, put onto this object after the base parameters have been
 * combined.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 播放记录上传参数
 *
 */
public final class PlayRecordUploadParameter extends CommonParameter {
    public PlayRecordUploadParameter(String type, String oid, String categoryId) {
        super();
        this.type = type;
        this.oid = oid;
        this.categoryId = categoryId;
        // These two values are the same for every upload. For example, new
        // PlayRecordUploadParameter("1", "abc", "7") sends type 1, oid abc, categoryId 7, from 2
        // and htime 5000.
        from = 2;
        htime = 5000;
    }

    private final String type;

    private final String oid;

    private final String categoryId;

    private final int from;

    private final long htime;

    @Override
    public LetvBaseParameter combineParams() {
        super.combineParams();
        put("type", type);
        put("oid", oid);
        put("categoryId", categoryId);
        put("from", from);
        put("htime", htime);
        return this;
    }
}
