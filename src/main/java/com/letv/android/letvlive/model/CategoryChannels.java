/*
 * Bean grouping channel id strings under one category id.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class CategoryChannels extends LetvHttpBaseModel {

    public String cid;

    public String childs;

    public List<String> channelList;
}
