/*
 * Z levels for overlay views. OverlayManager.setViewLevel passes getLevel() to View.setZ, so a
 * larger value draws above a smaller one. The side-button column uses DANMAKU_EDIT_VIEW_LEVEL,
 * which is 30.
 */
package com.letv.android.letvlive.player.overlay;

/**
 * 悬浮view显示级别，level越高显示越靠上
 */

public enum ViewLevel {
    WATER_MARK_VIEW_LEVEL(0),
    DANMAKU_SURFACE_VIEW_LEVEL(3),
    GUIDANCE_VIEW_LEVEL(4),
    COVER_VIEW_PAGER_LEVEL(5),
    LIVE_PAY_GUIDE_VIEW_LEVEL(6),
    FOLLOW_VIEW_LEVEL(7),
    SCREEN_CAPTURE_BTN_LEVEL(8),

    SUB_PLAY_WINDOW_VIEW_LELEV(9),
    PROGRAM_MENU_VIEW_LELEV(10),
    PROGRAM_LIST_VIEW_LEVEL(11),
    MULTI_STREAM_VIEW_LEVEL(15),


    VOTE_VIEW_LEVEL(20),
    DANMAKU_EDIT_VIEW_LEVEL(30),

    HIGHER_THAN_MOST(5000),
    LIVE_PAY_VIEW_LEVEL(5001);

    private int level;

    private ViewLevel(final int level) {
        this.level = level;
    }

    /**
     * 获取level值
     *
     * @return level值
     */
    public final int getLevel() {
        return this.level;
    }
}
