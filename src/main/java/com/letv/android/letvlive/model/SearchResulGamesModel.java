/*
 * Search result group of public fields: type, channel, image, sport, names and a list of GameInfo
 * games.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 相关赛事 比赛 实体类
 */
public class SearchResulGamesModel extends LetvHttpBaseModel {

	public String type;
	public String channel;
	public String imgUrl;
	public String sport;
	public String gameName;
	public String liveTypeName;

	public List<GameInfo> games;
}
