package com.letv.android.letvlive.model;

import com.letv.mobile.http.bean.LetvBaseBean;

import java.util.List;

/**
 * A paged list response: one page of data with the total count, the page count, the current page
 * and the page size.
 */
public class CommonPageResponse<T> extends LetvBaseBean<T> {
    private static final long serialVersionUID = 1L;

    private List<T> data;
    private int count;
    private int pageCount;
    private int currentPage;
    private int pageSize;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
