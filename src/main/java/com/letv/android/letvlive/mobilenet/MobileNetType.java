package com.letv.android.letvlive.mobilenet;

/**
 * 流量运营商类型.</br> 联网 ：WIFI</br> 流量: 中国移动(mobile) 中国联通(unicom) 中国电信(telecom)
 *
 */
public enum MobileNetType {

    MOBILE_NET_WIFI(1), // WIFI网络
    MOBILE_NET_CMCC(2), // 移动流量
    MOBILE_NET_UNICOM(3), // 联通流量
    MOBILE_NET_TELICOM(4), // 电信流量
    MOBILE_NET_NOTHING(0),// 无网络
    MOBILE_NET_UNKNOWN(-1); // 未知
    // 运营商类型值
    private int networkType;

    MobileNetType(int networkType) {
        this.networkType = networkType;
    }

    /**
     * Reverse lookup by the stored value. Any value not listed, e.g. 5, maps to
     * MOBILE_NET_UNKNOWN, never to null.
     */
    public static MobileNetType fromValue(int networkType) {
        for (MobileNetType netType : MobileNetType.values()) {
            if (netType.networkType == networkType) {
                return netType;
            }
        }
        return MOBILE_NET_UNKNOWN;
    }
}
