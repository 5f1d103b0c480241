/*
 * Jump data that opens SecondCategoryActivity for one category, carrying its id, display name and
 * a data source string.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.secondcategory.SecondCategoryActivity;

/**
 * 二级页面的跳转实体类
 */
public class SecondCategoryJumpModel extends BaseJumpModel {
    private static final long serialVersionUID = 4345653868077535904L;
    /** 二级页面编号 */
    private String categoryId;
    /** 二级页面名称 */
    private String categoryName;
    /** 信息来源 */
    private String dataSource;

    public SecondCategoryJumpModel() {
        setWhichActivity(SecondCategoryActivity.class);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * The parameter is named id rather than categoryId, but the value is stored unchanged; the
     * name and source setters do the same.
     */
    public void setCategoryId(String id) {
        this.categoryId = id;
    }

    public void setCategoryName(String name) {
        this.categoryName = name;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
