/*
 * Holds the status codes returned by an update check and the names used for the update package;
 * the update types run from 4 to 7, and -1 stands apart for an unknown failure.
 */
package com.letv.mobile.http;

public class HttpUpdateConstants {
    public static final int STATUS_UPDATE_TYPE_STOP_SERVICE = 4; // 强制更新，提示停止服务
    public static final int STATUS_UPDATE_TYPE_FORCE = 5; // 强制更新
    public static final int STATUS_UPDATE_TYPE_RECOMMEND = 6; // 建议更新
    public static final int STATUS_UPDATE_TYPE_NO = 7; // 不更新
    public static final int STATUS_ACTIVATION_UNKNOWN = -1; // 升级检查未知错误
    public static final String UPDATE_APK_NAME = "letv.apk";
    public static final String UPDATE_APP_NAME = "letv";
}
