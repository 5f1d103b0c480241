/*
 * Exposes view ids from the generated R class as constants of the same names, so ResId.x holds the
 * int value of R.id.x. Each field is copied once when the class is initialised.
 */
package com.letv.resource;

import com.letv.R;

/**
 * Resource ids read by the player library, kept here so its code need not reference R.
 */
public final class ResId {
    /**
     * Each field names its R.id source directly, so renaming or removing an id in the layouts
     * breaks compilation here rather than in the code that reads ResId.
     */
    public static final int brightness_bar = R.id.brightness_bar;
    public static final int brightness_icon = R.id.brightness_icon;
    public static final int brightness_text = R.id.brightness_text;
    public static final int current_time = R.id.current_time;
    public static final int error_tip_close = R.id.error_tip_close;
    public static final int error_tip_message = R.id.error_tip_message;
    public static final int error_tip_root = R.id.error_tip_root;
    public static final int play_icon = R.id.play_icon;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_panel = R.id.progress_panel;
    public static final int seek_bar = R.id.seek_bar;
    public static final int seek_preview_time = R.id.seek_preview_time;
    public static final int seek_time_bubble = R.id.seek_time_bubble;
    public static final int seek_total_time = R.id.seek_total_time;
    public static final int time_hint = R.id.time_hint;
    public static final int title_bar = R.id.title_bar;
    public static final int title_text = R.id.title_text;
    public static final int toast_message = R.id.toast_message;
    public static final int total_time = R.id.total_time;
    public static final int volume_bar = R.id.volume_bar;
    public static final int volume_icon = R.id.volume_icon;
    public static final int volume_percent = R.id.volume_percent;
    public static final int warning_tip_action = R.id.warning_tip_action;
    public static final int warning_tip_message = R.id.warning_tip_message;
    public static final int warning_tip_retry = R.id.warning_tip_retry;
    public static final int warning_tip_root = R.id.warning_tip_root;
    public static final int warning_tip_switch = R.id.warning_tip_switch;
    public static final int warning_tip_title = R.id.warning_tip_title;
}
