/*
 * Holds the category homepage returned by the homepage request. fastjson fills its fields through
 * the setters when parsing the response, and callers read them back through the getters. Besides
 * the category's id, name, picture, colour, parent id and style, it carries a data type, a
 * placeholder flag and the channels shown for the category.
 */
package com.letv.android.letvlive.secondcategory.model;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class SecondCategoryHomepage extends LetvHttpBaseModel {

	/**
	 * String fields stay null when the response omits their keys, so readers must allow for null.
	 */
	private String categoryId;
	private String categoryName;
	private String categoryPic;
	// 栏目颜色
	private String color;
	// 父级栏目id
	private String parentCgId;
	// 栏目样式
	private String categoryType;
	private String dataType;
	// 占位图标记
	private boolean placeHolder;
	private List<ChannelInfo> channelList;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryPic() {
		return categoryPic;
	}

	public void setCategoryPic(String categoryPic) {
		this.categoryPic = categoryPic;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getParentCgId() {
		return parentCgId;
	}

	public void setParentCgId(String parentCgId) {
		this.parentCgId = parentCgId;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * The boolean getter uses the is prefix, which bean rules map to the property name
	 * placeHolder; it is false unless the response sets it.
	 */
	public boolean isPlaceHolder() {
		return placeHolder;
	}

	public void setPlaceHolder(boolean placeHolder) {
		this.placeHolder = placeHolder;
	}

	/**
	 * Returns the stored list object itself, not a copy, so changes made by a caller show up in
	 * this model.
	 */
	public List<ChannelInfo> getChannelList() {
		return channelList;
	}

	public void setChannelList(List<ChannelInfo> channelList) {
		this.channelList = channelList;
	}

	@Override
	public String toString() {
		// Concatenates every field for logging; null fields print as the text null, and the
		// channel list prints through the list's own toString.
		return "SecondCategoryHomepage [categoryId=" + categoryId + ", categoryName=" + categoryName + ", categoryPic="
				+ categoryPic + ", color=" + color + ", parentCgId=" + parentCgId + ", categoryType=" + categoryType
				+ ", dataType=" + dataType + ", placeHolder=" + placeHolder + ", channelList=" + channelList + "]";
	}

}
