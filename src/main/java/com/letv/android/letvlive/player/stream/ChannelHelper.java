/*
 * Builds what the player needs from a ChannelInfo: the playable URL, the display title and yes/no
 * checks based on the channel's type string and the current program's status string. When no
 * stream is given, buildPlayUrl falls back to StreamSelector and the stored default stream code.
 * For a replay it adds a time-shift offset through TimeShiftUtils. buildTitle uses the same
 * not-started and replay checks to pick a prefix from string resources, and several results depend
 * on whether info.cur is present.
 */
package com.letv.android.letvlive.player.stream;

import android.content.res.Resources;
import android.text.TextUtils;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.Stream;
import com.letv.android.letvlive.player.settings.PlayerSettings;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DateUtils;
import com.letv.mobile.core.util.StringUtils2;

/**
 * 频道信息的辅助工具。
 */
public final class ChannelHelper {

    /**
     * 生成实际URL地址。
     * <p>
     * 直播类型为直播且处于回看状态的话在url上面添加时移参数
     */
    public static String buildPlayUrl(ChannelInfo info, Stream stream) {
        // With no stream given, the stored default stream code picks one from info.streams, and
        // passing true lets an exact match become the new stored default.
        if (stream == null) {
            stream = StreamSelector.selectStream(PlayerSettings.getDefaultStreamCode(), info.streams, true);

        }
        if (stream == null) {
            return null;
        }

        // Same condition as isLiveReplay. A missing current program means no time-shift
        // parameter is added.
        final String streamUrl = info.getLiveType() != null && "2".equals(info.type)
                && info.cur != null && info.cur.status != null && "3".equals(info.cur.status)
            ? TimeShiftUtils.appendTimeshift(info.cur.getPlayTimeinMills(), stream.streamUrl) : stream.streamUrl;

        // The fixed parameters are appended after "&", which assumes streamUrl already has a query
        // part.
        String playUrl = streamUrl
                + "&platid=10&playid=1&termid=2&pay=0&tm=1411974165&splatid=1036&ostype=andriod&hwtype=un";
        playUrl += "&" + "expect" + "=" + "3" + "&" + "format" + "=" + "1";

        return playUrl;
    }

    /**
     * 生成标题。
     * <p>
     * 直播预约未开始或直播回看时会有前缀。
     */
    public static String buildTitle(final ChannelInfo info, final String playTitle) {
        // Parts go in a fixed order: an optional prefix with an opening parenthesis, the channel
        // name, ":" plus a title, the stream tips, then for replays a parenthesised play head
        // time. For example, a replay of channel "News" with a blank playTitle and current title
        // "Final" gives the replay prefix, "(", "News:Final", "(", the play head text, the
        // formatted time and ")".
        final StringBuilder builder = new StringBuilder();
        Resources resources = AppContext.getContext().getResources();
        if (isLiveNotStarted(info)) {
            String preview = resources.getString(R.string.live_category_play_preview);
            builder.append(preview);
            builder.append(resources.getString(R.string.left_parenthesis));
        } else if (isLiveReplay(info)) {
            String preview = resources.getString(R.string.live_category_play_replay);
            builder.append(preview);
            builder.append(resources.getString(R.string.left_parenthesis));
        }
        if (!StringUtils2.isEmpty(info.channelName)) {
            builder.append(info.channelName);
        }
        // A non-blank playTitle wins, and the current program's title is used only as a fallback
        // when cur exists.
        if (StringUtils2.isBlank(playTitle) && info.cur != null && !StringUtils2.isEmpty(info.cur.title)) {
            builder.append(":" + info.cur.title);
        } else if (!StringUtils2.isBlank(playTitle)) {
            builder.append(":" + playTitle);
        }
        if (!StringUtils2.isEmpty(info.streamTips)) {
            builder.append(String.format(resources.getString(R.string.live_stream_str), info.streamTips));
        }

        if (info.cur != null && isLiveReplay(info)) {
            final String strTime = DateUtils.formatTime(info.cur.getPlayTimeinMills());
            builder.append(resources.getString(R.string.left_parenthesis));
            builder.append(resources.getString(R.string.play_head));
            builder.append(strTime);
            builder.append(resources.getString(R.string.right_parenthesis));
        }

        return builder.toString();
    }

    /**
     * 判断此频道是否是多节目单的情况。
     *
     * @param channelInfo 频道信息。
     */
    public static boolean isMultiProgram(final ChannelInfo channelInfo) {
        // Operator precedence groups this as type "2" and (non-empty branches or a non-null parent
        // id), and a null channelInfo gives false.
        if (channelInfo != null && "2".equals(channelInfo.type)
                && (channelInfo.getMultiProgram() != null
                && channelInfo.getMultiProgram().getBranches() != null
                && !channelInfo.getMultiProgram().getBranches().isEmpty()
                || channelInfo.getMultiParentCId() != null)) {
            return true;
        }

        return false;
    }

    public static boolean isLivePlaying(final ChannelInfo pChannelInfo) {
        // Needs a non-null channel and cur, since neither is checked here.
        return "2".equals(pChannelInfo.type) && "2".equals(pChannelInfo.cur.status);
    }

    public static boolean isPay(final ChannelInfo info) {
        return "1".equals(info.isPay);
    }

    // 点播类型频道的数字键前缀
    public static String getNumericKeysPrefix(ChannelInfo pChannelInfo) {
        // Only type "3" channels with numeric keys get a prefix, so "12" becomes "12 ", and every
        // other case yields "".
        String numericKeys = (pChannelInfo != null && "3".equals(pChannelInfo.type)
                && !TextUtils.isEmpty(pChannelInfo.numericKeys)) ? (pChannelInfo.numericKeys + " ") : "";
        return numericKeys;
    }

    public static boolean hasChatRoom(ChannelInfo pChannelInfo) {
        // A missing cur gives false, and when isChat is true, chatRoomNum must be non-null.
        return pChannelInfo.cur != null && pChannelInfo.cur.isChat && (pChannelInfo.cur.chatRoomNum.length() > 0);
    }

    /**
     * 判断播放的是否是特殊类型视频（点播类型）
     */
    public static boolean isSpecialType(ChannelInfo pChannelInfo) {
        if ("3".equals(pChannelInfo.type)) {
            return true;
        }
        return false;
    }

    /**
     * 判断直播预约是否尚未开始
     */
    public static boolean isLiveNotStarted(ChannelInfo pChannelInfo) {
        return pChannelInfo != null && pChannelInfo.cur != null && "2".equals(pChannelInfo.type)
                && "1".equals(pChannelInfo.cur.status);
    }

    private static boolean isLiveReplay(ChannelInfo pChannelInfo) {
        return pChannelInfo != null && pChannelInfo.cur != null && "2".equals(pChannelInfo.type)
                && "3".equals(pChannelInfo.cur.status);
    }
}
