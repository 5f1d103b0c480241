/*
 * Shared settings for the HTTP layer: the log tag, cache folder, timeouts, carrier WAP proxy hosts
 * and port, redirect and retry limits, and nested code groups for connection results and request
 * methods.
 */
package com.letv.mobile.http;

public class LetvHttpConstant {
    public static final String LOG = "LetvHttp";

    public static final String cacheDir = "/httpcache/";

    /** 请求超时设置 */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 10000;

    /**
     * 移动的代理服务器
     */
    public static final String CM_WAP_PROXY = "10.0.0.172";
    /**
     * 电信的代理服务器
     */
    public static final String CT_WAP_PROXY = "10.0.0.200";
    /**
     * wap代理的端口号
     */
    public static final int WAP_PROXY_PORT = 80;

    /**
     * Url转向次数，最多处理3次
     */
    public static final int REDIRECT_COUNT = 3;

    /**
     * 重试次数
     */
    public static final int RETRY_COUNT = 3;

    public static final boolean showSuccessLog = false;

    /**
     * Repeats the top-level timeout values under a nested name, so changing one pair leaves the
     * other pair unchanged.
     */
    public interface Timeout {
        int CONNECT_TIMEOUT = 10000;
        int READ_TIMEOUT = 10000;
    }

    public interface NetConnectState {
        /** 连接失败结果 */
        int NET_CONNECT_FALSE = 0x01;
        /** 连接成功结果 */
        int NET_CONNECT_SUCCEED = 0x02;
        /** URL为空 */
        int NET_CONNECT_URL_IS_NULL = 0x03;
    }

    /**
     * GET and POST here are 100 and 101, unlike 8194 and 8193 in LetvHttpBaseUrlBuilder.Type, so
     * codes from the two sets must not be mixed.
     */
    public interface Method {
        /**
         * 请求方式——GET
         */
        public int GET = 100;
        /**
         * 请求方式——POST
         */
        public int POST = 101;
    }
}
