/*
 * Gives fastjson the runtime generic type BaseFetchResultWrap<HomeBaseStruct> for
 * HomeDataProvider.parseResponse, keeping a reference to the provider that created it.
 */
package com.letv.android.letvlive.home;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.util.dataprovider.model.BaseFetchResultWrap;

final class HomeDataTypeRef extends TypeReference<BaseFetchResultWrap<HomeBaseStruct>> {

    /** 宿主. **/
    final HomeDataProvider provider;

    HomeDataTypeRef(final HomeDataProvider provider) {
        this.provider = provider;
    }

}
