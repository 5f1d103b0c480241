/*
 * Carries the five query values for one page of a sub-category channel list. combineParams adds
 * them under fixed keys to the common parameters built by the superclass. The provider builds one
 * per request, with the direction, cursor value and page size, and passes the resulting map to the
 * request.
 */
package com.letv.android.letvlive.secondcategory.http;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class SecondCategoryChannelDataParameter extends CommonParameter {

    private static final long serialVersionUID = -8965211808078645649L;

    private final String CID_KEY = "cid";

    private final String SUBCID_KEY = "subCid";

    private final String DIRECTION_KEY = "direction";

    private final String VALUE_KEY = "value";

    private final String SIZE_KEY = "size";

    private final String mCid, mSubCid, mDirection, mValue, mSize;

    public SecondCategoryChannelDataParameter(String cid, String subCid, String direction, String value, String size) {
        mCid = cid;
        mSubCid = subCid;
        mDirection = direction;
        mValue = value;
        mSize = size;
    }

    @Override
    public LetvBaseParameter combineParams() {
        // Starting from the superclass map makes the shared parameters travel with every page
        // request; the five puts then add this request's own keys.
        LetvBaseParameter parameter = super.combineParams();
        parameter.put(CID_KEY, mCid);
        parameter.put(SUBCID_KEY, mSubCid);
        parameter.put(DIRECTION_KEY, mDirection);
        parameter.put(VALUE_KEY, mValue);
        parameter.put(SIZE_KEY, mSize);
        return parameter;
    }

}
