/*
 * One live search result. Public fields name the item, its channel and its category, and hold
 * lists of GameInfo, PlayInfo and ProgramInfo entries along with streams and a DefaultLogo. A few
 * extra text flags and the splatids array are private and reached through accessors.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 直播搜索数据实体类
 */
public class LiveSearchModel extends LetvHttpBaseModel {

    public String type;
    public String nameEn;
    /**
     * 频道
     */
    public String channelClass;
    public String sport;
    public String satelliteTvType;
    public String categoryId;
    public String channel;
    public String categoryName;
    public String liveTypeName;
    public String imgUrl;
    public String gameName;
    public String description;
    public String nameCn;
    public String id;
    public String sourceId;

    /**
     * These three lists are public, start as null and stay null unless they are assigned.
     */
    public List<GameInfo> games;
    public List<PlayInfo> play_list;
    public List<ProgramInfo> programInfos;
    public List<Stream> superStream;
    public DefaultLogo defaultLogo;
    /**
     * getSplatids returns the stored array itself, so changing it changes this object.
     */
    private String[] splatids;
    private String streamTips;
    /**
     * favorite, isIgnoreLinkShell and numericKeys are Strings rather than booleans or numbers, so
     * their values are read as text.
     */
    private String favorite;
    private String isIgnoreLinkShell;
    private String numericKeys;

    public String getFavorite() {
        return favorite;
    }

    public String getIsIgnoreLinkShell() {
        return isIgnoreLinkShell;
    }

    public String getNumericKeys() {
        return numericKeys;
    }

    public String[] getSplatids() {
        return splatids;
    }

    public String getStreamTips() {
        return streamTips;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setIsIgnoreLinkShell(String isIgnoreLinkShell) {
        this.isIgnoreLinkShell = isIgnoreLinkShell;
    }

    public void setNumericKeys(String numericKeys) {
        this.numericKeys = numericKeys;
    }

    public void setSplatids(String[] splatids) {
        this.splatids = splatids;
    }

    public void setStreamTips(String streamTips) {
        this.streamTips = streamTips;
    }

}
