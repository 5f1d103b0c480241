/*
 * Paged list response bean that holds one page of items plus the total count and the current and
 * next index, read and written through plain getters and setters.
 */
package com.letv.commonplayer.http.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.letv.mobile.http.bean.LetvBaseBean;

import java.util.List;

/**
 * 列表接口 数据格式
 */
public class PageCommonResponse<T> extends LetvBaseBean<T> {

    private static final long serialVersionUID = -2773800725879848401L;
    private Integer totalCount;// 列表总数
    private List<T> data; // 页面数据

    private Integer currentIndex;
    private Integer nextIndex;

    public Integer getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(Integer currentIndex) {
        this.currentIndex = currentIndex;
    }

    public Integer getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(Integer nextIndex) {
        this.nextIndex = nextIndex;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @JSONField(serialize = false)
    @Override
    public boolean isDataValid() {
        // Valid only when totalCount, currentIndex and nextIndex are all present; the data list is
        // not checked, so a null or empty page still passes. @JSONField(serialize = false) keeps
        // this flag out of fastjson output.
        return totalCount != null && currentIndex != null && nextIndex != null;
    }
}
