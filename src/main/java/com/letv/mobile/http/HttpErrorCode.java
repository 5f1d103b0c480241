/*
 * Holds the server's own success code, "0" (not an HTTP status), and the integer flags 1 and 0
 * that mark a request result as succeeded or failed.
 */
package com.letv.mobile.http;

import com.letv.mobile.async.TaskCallBack;

public interface HttpErrorCode extends TaskCallBack {
    /**
     * http业务逻辑处理成功的状态码<br>
     * 服务器端的响应码，不是http响应码
     */
    public String HTTP_ERROR_OK = "0";

    public int HTTP_RESULT_OK = 1;
    public int HTTP_RESULT_FAILED = 0;
}
