/*
 * Maps the free-flow service's integer status codes to constants. fromCode scans the values in
 * order and returns MOBILE_NET_STATUS_UNKNOWN (-1) for any code outside 0 to 10, such as 11. Only
 * 1, 4 and 7 lead to actions in MobileNetStatusCallback.
 */
package com.letv.android.letvlive.mobilenet;

public enum MobileNetStatus {
    MOBILE_NET_STATUS_0(0),
    MOBILE_NET_STATUS_1(1),
    MOBILE_NET_STATUS_2(2),
    MOBILE_NET_STATUS_3(3),
    MOBILE_NET_STATUS_4(4),
    MOBILE_NET_STATUS_5(5),
    MOBILE_NET_STATUS_6(6),
    MOBILE_NET_STATUS_7(7),
    MOBILE_NET_STATUS_8(8),
    MOBILE_NET_STATUS_9(9),
    MOBILE_NET_STATUS_10(10),
    MOBILE_NET_STATUS_UNKNOWN(-1);

    private int code;

    MobileNetStatus(int code) {
        this.code = code;
    }

    public static MobileNetStatus fromCode(int code) {
        for (MobileNetStatus _enum : MobileNetStatus.values()) {
            if (_enum.code == code) {
                return _enum;
            }
        }
        return MOBILE_NET_STATUS_UNKNOWN;
    }
}
