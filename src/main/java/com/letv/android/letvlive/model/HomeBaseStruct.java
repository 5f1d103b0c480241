package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 首页数据结构: the home page's categories.
 */
public class HomeBaseStruct extends LetvHttpBaseModel {

    public List<CategoryModel> categoryList;

    /**
     * Set when the home data changed while another screen was on top.
     */
    public boolean needRefreshLive;

    public List<CategoryModel> getCategoryList() {
        return categoryList;
    }
}
