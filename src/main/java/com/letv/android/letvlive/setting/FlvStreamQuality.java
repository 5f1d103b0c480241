/*
 * Ranks FLV stream variants by clarity, with a higher rank meaning a clearer picture, and infers a
 * stream URL's rank from the suffix it contains.
 */
package com.letv.android.letvlive.setting;

import com.letv.mobile.core.util.StringUtils2;

public enum FlvStreamQuality {
    // XXX 注意顺序
    // rank越高，画质越清
    STREAM1080("flv_1080p", 5),
    HIGH("flv_720p", 4),
    SUPER("flv_1300", 3),
    STANDARD("flv_1000", 2),
    FLUENT("flv_350", 1);

    private String flvSuffix;
    private int rank;

    private FlvStreamQuality(String flvSuffix, int rank) {
        this.flvSuffix = flvSuffix;
        this.rank = rank;
    }

    /**
     * 得到url的清晰度级别
     */
    public static int getRankByUrl(String url) {
        if (StringUtils2.isEmpty(url)) {
            return FLUENT.rank;
        }
        // Constants are tried in declaration order and the first suffix found wins, so a URL
        // holding "flv_720p" gives 4; an empty URL or one with no known suffix gets FLUENT's 1.
        for (FlvStreamQuality quality : FlvStreamQuality.values()) {
            if (url.contains(quality.getFlvSuffix())) {
                return quality.getRank();
            }
        }
        return FLUENT.rank;
    }

    /**
     * @return the suffix
     */
    public String getFlvSuffix() {
        return flvSuffix;
    }

    /**
     * @return the rank
     */
    public int getRank() {
        return rank;
    }
}
