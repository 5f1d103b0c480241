/*
 * Parameter set carrying a tag id and a type: combineParams starts from the CommonParameter result
 * and adds tagId under tagid and type under type. Both values are final and fixed at construction,
 * so each instance yields the same extra pair.
 */
package com.letv.android.letvlive.attention;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 *两个参数类型和标签id的私有参数项
 */
public final class TagTypeRequest extends CommonParameter {

    private static final long serialVersionUID = 6293616374406934820L;

    private final String tagKey = "tagid";

    private final String typeKey = "type";

    private final String tagId;

    private final String type;

    public TagTypeRequest(String tagId, String type) {
        this.tagId = tagId;
        this.type = type;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(tagKey, tagId);
        params.put(typeKey, type);
        return params;
    }

}
