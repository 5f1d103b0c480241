/*
 * Search result group with type, channel, image, category and live type names, plus a list of
 * PlayInfo entries.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 相关赛事 播放的数据 实体类
 * 
 */
public class SearchResulPlayModel extends LetvHttpBaseModel {

	public String type;
	public String channel;
	public String imgUrl;
	public String categoryName;
	public String liveTypeName;

	public List<PlayInfo> play_list;

}
