package com.letv.resource;

import com.letv.R;

/**
 * Resource ids read by the player library, kept here so its code need not reference R.
 */
public final class LayoutIds {
    public static final int gesture_feedback = R.layout.gesture_feedback;
    public static final int letv_seek_bar = R.layout.letv_seek_bar;
    public static final int message_toast = R.layout.message_toast;
    public static final int player_error_tip = R.layout.player_error_tip;
    public static final int player_warning_tip = R.layout.player_warning_tip;
}
