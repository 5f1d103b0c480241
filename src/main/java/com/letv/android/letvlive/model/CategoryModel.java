/*
 * Home-page category model holding its channel list plus UI state: loading and refresh flags,
 * overlay flag, next page index, and the saved scroll position and offset.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 首页频道数据结构
 */
public class CategoryModel extends LetvHttpBaseModel {
    // 数据源

    public String dataSource;

    public String categoryId;

    public String categoryPic;

    public String categoryName;

    public String reid;

    public String bucket;

    public String message;

    public int categoryCount;

    public List<ChannelInfo> channelList;

    public String num;

    public boolean isLoading = false;// 是否加载中

    public String color;// 背景颜色

    public boolean isChannelModified = false;// 修改标记

    public int pos;// 保存刷新和进栈元素的位置

    public float offset;// 保存刷新和进栈元素的偏移位置

    public boolean needRefresh = false;// 是否需要拉取数据
    // 下一页是从2开始
    public int pageIndex = 2;

    public boolean isShowOverlay;// 有数据更新显示蒙层

    /**
     * Live count string, exposed only through its getter and setter.
     */
    private String liveCounts;

    public String getLiveCounts() {
        return liveCounts;
    }

    /**
     * True only when dataSource is exactly "2"; a null or empty dataSource gives false.
     */
    public boolean isLiveCategory() {
        if (StringUtils2.isEmpty(dataSource)) {
            return false;
        }
        return "2".equals(dataSource);
    }

    /**
     * Stores the position and its offset together so a later restore uses one matching pair.
     */
    public void saveCurrPos(final int pPos, final float pOffset) {
        pos = pPos;
        offset = pOffset;
    }

    public void setLiveCounts(final String pLiveCounts) {
        this.liveCounts = pLiveCounts;
    }

}
