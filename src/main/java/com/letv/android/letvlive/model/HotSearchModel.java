/*
 * Two public strings, status and v, with no accessors.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * 热门搜索 实体类
 */
public class HotSearchModel extends LetvHttpBaseModel {

	public String status;
	public String v;

}
