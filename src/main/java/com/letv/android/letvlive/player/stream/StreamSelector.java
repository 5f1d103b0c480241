/*
 * Picks one stream from a channel's list to match a requested definition and builds shared URL
 * query parameters. selectStream compares each stream's order against the rank that
 * FlvStreamQuality gives the requested code. On an exact match with hasHls set, it stores that
 * code in PlayerSettings as the new default. appendCommonParams only appends text and touches no
 * shared state.
 */
package com.letv.android.letvlive.player.stream;

import com.letv.android.letvlive.model.Stream;
import com.letv.android.letvlive.setting.FlvStreamQuality;
import com.letv.android.letvlive.player.settings.PlayerSettings;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.tracker.enums.AppType;

import java.util.List;

/**
 * 码流选择工具。
 */
public final class StreamSelector {

    /**
     * 根据设置的码流选择匹配的码流。
     * <p/>
     * 优先选择完全匹配的码流，其次是第一个低于设置的码流，最后是高于设置的最后一个码流。
     *
     * @param playDefinition  设置的码流。
     * @param streams 流列表。
     * @param hasHls 完全匹配时是否保存为缺省码流。
     *
     * @return 匹配的码流。
     */
    public static Stream selectStream(final String playDefinition, final List<Stream> streams, boolean hasHls) {
        Stream stream = null;
        if (playDefinition == null) {
            return stream;
        }

        try {
            // For example, with rank 3, orders 5, 4, 2 keep 4 as lastStream and then take 2, the
            // first lower one, while orders 5, 4 end with 4, the last higher one. The result is
            // the nearest stream only if the list is sorted by descending order.
            final int streamLevel = FlvStreamQuality.getRankByUrl(playDefinition);
            boolean gotExactOne = false;
            Stream lastStream = null;

            for (Stream istream : streams) {
                // Any stream whose rateType holds the 1080 suffix gets its order overwritten with
                // the 1080 rank before the comparison, which changes the objects in the list.
                if (istream != null && istream.rateType.contains(FlvStreamQuality.STREAM1080.getFlvSuffix())) {
                    istream.order = FlvStreamQuality.STREAM1080.getRank();
                }

                if (istream.order == streamLevel) {
                    gotExactOne = true;
                    stream = istream;
                    break;
                } else if (istream.order > streamLevel) {
                    lastStream = istream;
                } else {
                    stream = istream;
                    break;
                }
            }
            if (!gotExactOne && stream == null) {
                stream = lastStream;
            }

            // 保存完全匹配的码流代码
            if (hasHls && gotExactOne) {
                PlayerSettings.setDefaultStreamCode(stream.rateType);
            }
        } catch (Exception e) {
            // Any exception, including one from a null streams list, makes the result null.
            e.printStackTrace();
            stream = null;
        }

        return stream;
    }

    /**
     * 在url后添加公共参数
     *
     * @param url
     * @return
     */
    public static String appendCommonParams(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);

        // 播放的唯一标识id
        builder.append("&uuid=").append(AgnesUtil.getVideoPlayId());
        // 添加app名称
        builder.append("&app_name=").append(AppType.ChaoJiZhiBo);
        // app版本名称
        builder.append("&app_ver=").append(DeviceUtils.getVersionName(AppContext.getContext()));
        // 设备ID参数
        builder.append(DeviceUtils.getDeviceIdParam());
        return builder.toString();
    }

}
