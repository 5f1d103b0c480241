package com.letv.mobile.http.bean;

/**
 * A response whose data is one object.
 */
public class CommonResponse<T> extends LetvBaseBean<T> {
    private static final long serialVersionUID = 1L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
