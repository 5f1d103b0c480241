/*
 * Models one page of a paged server response: the item list, the total count, the current index
 * and the next index, all read and written through plain getters and setters.
 */
package com.letv.mobile.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PageCommonResponse<T> extends LetvBaseBean<T> {
    private static final long serialVersionUID = -2773800725879848401L;
    private Integer totalCount;
    private Integer currentIndex;
    private Integer nextIndex;
    private List<T> data;

    public Integer getCurrentIndex() {
        return currentIndex;
    }

    public List<T> getData() {
        return data;
    }

    public Integer getNextIndex() {
        return nextIndex;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * The page counts as valid only when all three index fields are present; the list is not
     * checked, so a page with a null data list still passes. The serialize = false setting keeps
     * this check out of the JSON that fastjson writes.
     */
    @JSONField(serialize = false)
    @Override
    public boolean isDataValid() {
        return totalCount != null && currentIndex != null && nextIndex != null;
    }

    public void setCurrentIndex(Integer currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setNextIndex(Integer nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
