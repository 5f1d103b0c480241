/*
 * Holds the cde brand, app name, test mode, business ID and product ID as public static fields
 * that any code can reassign.
 */
package com.letv.android.letvlive.cde.manager;

public final class CdeConfig {
    /** cde品牌。 */
    public static String brand = "letv";
    /** cde应用名称。 */
    public static String appName = "letv_superlive_app";
    /** CDE测试模式配置 */
    public static String testMode = "testPlay";
    /** 业务ID */
    public static String businessId = "3009";
    /**产品线ID */
    public static long productId = 6992l;
}
