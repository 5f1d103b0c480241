/*
 * Declares a one-method callback that receives a result code, a message, a type string and an
 * arbitrary object, plus constants for those codes.
 */
package com.letv.mobile.async;

public interface TaskCallBack {
    /**
     * 请求成功或部分成功
     */
    int CODE_OK = 0;

    /**
     * 接口服务异常
     */
    int CODE_ERROR_DATA = 1;

    /**
     * 网络链接异常
     */
    int CODE_ERROR_NETWORK_CONNECT = 2;

    /**
     * 网络断开连接
     */
    int CODE_ERROR_NETWORK_NO = 3;

    /**
     * 请求过程发生未知异常
     */
    int CODE_ERROR_UNKNOWN = 4;

    int LETV_ERROR = 0;
    int LETV_OK = 1;
    int CODE_UPDATE_OK = 1000;
    public void callback(int code, final String message, final String type, final Object obj);
}
