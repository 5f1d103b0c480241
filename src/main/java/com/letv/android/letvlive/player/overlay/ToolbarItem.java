package com.letv.android.letvlive.player.overlay;

/**
 * 播控底部按钮类型，决定按钮的排列顺序.
 */

public enum ToolbarItem {
    // 弹幕
    DANMAKU_SWITCH(1),
    // 截屏
    CAPTURE_SCREEN(2),
    // 投票
    VOTE(3),
    // 分享
    SHARE(4),
    // 推送
    PUSH(5),
    // 收藏
    COLLECCTION(6);

    /**
     * Only the relative order matters: a smaller value is placed further left in the bottom
     * layout.
     */
    private int order;

    private ToolbarItem(final int index) {
        order = index;
    }

    /**
     * Whether this item is in front of {@code other}.
     *
     * @param other
     *            The other item to compare.
     *
     * @return {@code true} if {@code this} is in front of {@code other};
     *            {@code false} otherwise.
     */
    public final boolean isBefore(final ToolbarItem other) {
        // Strict comparison, so two items with the same order are never before each other.
        return this.order < other.order;
    }
}
