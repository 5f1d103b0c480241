/*
 * Wraps one category id and adds it under the key categoryId to the common parameters from the
 * superclass, forming the query for the category homepage request.
 */
package com.letv.android.letvlive.secondcategory.http;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class SecondCategoryHomeDataParameter extends CommonParameter {

    public SecondCategoryHomeDataParameter(String id) {
        categoryId = id;
    }
    private static final long serialVersionUID = 9026938803259701283L;

    private final String CATEGORY_ID = "categoryId"; 
    
    private final String categoryId;

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter parameter = super.combineParams();
        parameter.put(CATEGORY_ID, categoryId);
        return parameter;
    }

}
