package com.letv.mobile.http.bean;

import java.util.List;

/**
 * A response whose data is a list.
 */
public class CommonListResponse<T> extends LetvBaseBean<T> {
    private static final long serialVersionUID = 1L;

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
