package com.letv.android.letvlive.player.controller.danmaku.model;

/**
 * 弹幕消息: what BarrageEngine shows. type is the position (1 top, 2 scroll, 3 bottom, 4 scroll),
 * color a hex string, contentType "txt".
 */
public final class DanmakuMessage {
    public String content;
    public String color;
    public int type;
    public String fontSize;
    public String contentType;
    public String userId;
    public int vip;
    public DanmakuImage image;
    public UserInfo userInfo;

    /**
     * 发送者信息.
     */
    public static final class UserInfo {
        public int role;
        public String nickname;
        public String icon;
    }
}
