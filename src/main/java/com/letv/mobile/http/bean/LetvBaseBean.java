package com.letv.mobile.http.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.letv.mobile.http.HttpErrorCode;

import java.io.Serializable;

/**
 * Base of every parsed response. The server's status travels beside the data: errorCode is
 * HttpErrorCode.HTTP_ERROR_OK ("0") on success, else the server's error code, with its message.
 */
public abstract class LetvBaseBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @JSONField(serialize = false)
    public boolean isSuccess() {
        return HttpErrorCode.HTTP_ERROR_OK.equals(errorCode);
    }

    /**
     * Whether a successful response carries what its type needs; paged responses check their
     * counters.
     */
    @JSONField(serialize = false)
    public boolean isDataValid() {
        return true;
    }
}
