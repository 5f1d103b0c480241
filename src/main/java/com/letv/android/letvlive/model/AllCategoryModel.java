/*
 * Bean for one category entry: picture, name, code and color as strings.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class AllCategoryModel extends LetvHttpBaseModel {

    public String categoryPic;

    public String name;

    public String code;

    public String color;
}
