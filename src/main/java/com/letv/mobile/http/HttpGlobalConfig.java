package com.letv.mobile.http;

/**
 * Settings of the HTTP stack, handed in once by the application from AppConfig: the dynamic and
 * static API domains, the addresses to move to when a domain fails, and the debug and cache
 * switches.
 */
public final class HttpGlobalConfig {
    private static String sDynamicDomain;
    private static String sStaticDomain;
    private static String[] sCommonLoopingIps;
    private static String[] sStaticLoopingIps;
    private static boolean sNeedIpLooping;
    private static boolean sDebug;
    private static boolean sNeedHttpCache;

    /**
     * The report domain is taken for the caller's convenience; reports read it from AppConfig.
     */
    public static void init(String dynamicDomain, String staticDomain, String reportDomain,
            String[] commonLoopingIps, String[] staticLoopingIps, boolean needIpLooping,
            boolean debug, boolean needHttpCache) {
        sDynamicDomain = dynamicDomain;
        sStaticDomain = staticDomain;
        sCommonLoopingIps = commonLoopingIps;
        sStaticLoopingIps = staticLoopingIps;
        sNeedIpLooping = needIpLooping;
        sDebug = debug;
        sNeedHttpCache = needHttpCache;
    }

    public static String getDynamicDomain() {
        return sDynamicDomain;
    }

    public static String getStaticDomain() {
        return sStaticDomain;
    }

    public static String[] getCommonLoopingIps() {
        return sCommonLoopingIps;
    }

    public static String[] getStaticLoopingIps() {
        return sStaticLoopingIps;
    }

    public static boolean isNeedIpLooping() {
        return sNeedIpLooping;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isNeedHttpCache() {
        return sNeedHttpCache;
    }
}
