package com.letv.android.letvlive.player.overlay;

/**
 * 侧边按钮类型，决定按钮的排列顺序.
 */

public enum SideItem {

    // 截屏
    CAPTURE_SCREEN(5),

    // 发送弹幕
    DANMAKU_EDIT(6);

    /**
     * Only the relative order matters: a smaller value is placed higher in the vertical side
     * column.
     */
    private int order;

    private SideItem(final int index) {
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
    public final boolean isBefore(final SideItem other) {
        return this.order < other.order;
    }
}
