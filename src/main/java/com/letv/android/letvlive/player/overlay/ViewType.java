/*
 * Overlay types and their exclusion rules. Each type owns one bit position from 0 to 15, and its
 * mask has a 0 at position n when it cannot be visible together with the type whose bit is n.
 * OverlayManager.showOnlyRelated hides those types when this one is shown. It also reads bit 0,
 * which belongs to OPERATION_PANEL_VIEW, to set the control panel. OPERATION_PANEL_VIEW's mask of
 * -1 has every bit set, so it excludes nothing.
 */
package com.letv.android.letvlive.player.overlay;

/**
 * 悬浮view类型：<br/>
 * mask中第n位为0时，与bit为n的view不能共存.
 */

public enum ViewType {

    // 关注
    FOLLOW_VIEW_TYPE(Long.parseLong("1111111111111110", 2), 15),
    // 付费指引
    LIVE_PAY_GUIDE_VIEW(Long.parseLong("1111111111111111", 2), 14),
    // 付费
    LIVE_PAY_VIEW(Long.parseLong("1110000000000010", 2), 13),
    // 弹幕编辑
    DANMAKU_EDIT_VIEW(Long.parseLong("1111111111111110", 2), 12),
    // 弹幕列表
    DANMAKU_VIEW(Long.parseLong("1111111111111110", 2), 11),
    // 引导
    GUIDANCE_VIEW(Long.parseLong("1111111111111110", 2), 10),
    // 水印
    WATER_MARK_VIEW(Long.parseLong("1111111111111111", 2), 9),
    // 右侧拉出视图
    RIGHT_EXTEND_LAYOUT(Long.parseLong("1111111101110111", 2), 8),
    // 节目单
    PROGRAM_LIST_VIEW(Long.parseLong("1111111010000110", 2), 7),
    // 节目单二级菜单
    PROGRAM_LIST_MENU_VIEW(Long.parseLong("1011111101001111", 2), 6),
    // 多画面
    SUB_PLAYER_VIEW(Long.parseLong("1111111100101111", 2), 5),
    // 多角度
    MULTI_ANGLE_VIEW(Long.parseLong("1111111100110110", 2), 4),
    // 投票
    VOTE_VIEW(Long.parseLong("1011111001101010", 2), 3),
    // 投票引导
    VOTE_HINT_VIEW(Long.parseLong("1111111111110111", 2), 2),
    // 频道列表
    COVER_VIEW_PAGER(Long.parseLong("1011111111111111", 2), 1),
    // 播控面板
    OPERATION_PANEL_VIEW(-1L, 0);

    private long mask;

    private int bit;

    private ViewType(final long mask, final int bit) {
        this.mask = mask;
        this.bit = bit;
    }

    /**
     * 获取标志位
     *
     * @return 标志位
     */
    public final long getMask() {
        return this.mask;
    }

    /**
     * 与其他view：是否互斥.
     *
     * @param other
     *            另外一个view的类型
     * @return {@code true}表示不能共存
     */
    public final boolean allowsWith(final ViewType other) {
        // Example: VOTE_HINT_VIEW's mask 1111111111110111 shifted right by VOTE_VIEW's bit 3 ends
        // in 0, so this returns true. Against WATER_MARK_VIEW, at bit 9, the result is 1 and it
        // returns false.
        return ((this.mask >> other.bit) & 1) == 0 ? true : false;
    }

    /**
     * 获取在标志位中位置
     *
     * @return 位置
     */
    public final int getBit() {
        return this.bit;
    }

}
