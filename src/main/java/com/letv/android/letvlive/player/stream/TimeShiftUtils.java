package com.letv.android.letvlive.player.stream;

/**
 * 时移工具类
 */
public final class TimeShiftUtils {

    /**
     * Appends "&timeshift=-N" with N whole elapsed seconds. A start 90,500 ms ago gives -90. A
     * null startTime returns null.
     */
    public static String appendTimeshift(Long startTime, String playUrl) {
        // 开始时间（毫秒）
        Long start = startTime;
        // 当前时间（毫秒）
        Long now = System.currentTimeMillis();
        String tempPlayUrl = null;
        try {
            // A start time in the future clamps to zero, giving "timeshift=-0".
            Long delay = now > start ? now - start : 0;
            // 时移参数，秒为单位
            Long delaySecond = delay / 1000;
            tempPlayUrl = playUrl + "&timeshift=-" + delaySecond;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempPlayUrl;
    }
}
