/*
 * Maps names of integer settings to fixed int identifiers, held as public static final constants.
 * The class is final and has no methods or state, so callers can only read these fields. Each
 * field is a compile-time constant, so the Java compiler copies its value into every class that
 * reads it. Changing a value here therefore has no effect on callers that are already compiled
 * until they are rebuilt.
 */
package com.letv.shared;

public final class R$integer {
    /**
     * The 28 values are distinct and fill the range 2131755008 to 2131755035 with no gaps. The
     * fields are sorted by name, not by value; for example, the smallest value, 2131755008,
     * belongs to leTopWidget_textview_size further down.
     */
    public static final int config_notificationsBatteryLowChargingARGB = 2131755033;
    public static final int global_action_bottombar_arc_begin_angle = 2131755025;
    public static final int global_action_bottombar_ring_begin_angle = 2131755026;
    public static final int leTopWidget_textview_size = 2131755008;
    public static final int le_bottom_1_tabs_touch_flow_width_2_height_ratio = 2131755020;
    public static final int le_bottom_2_tabs_screen_ratio = 2131755015;
    public static final int le_bottom_2_tabs_touch_flow_width_2_height_ratio = 2131755021;
    public static final int le_bottom_3_tabs_screen_dialer_ratio = 2131755017;
    public static final int le_bottom_3_tabs_screen_ratio = 2131755016;
    public static final int le_bottom_3_tabs_touch_flow_width_2_height_ratio = 2131755022;
    public static final int le_bottom_4_tabs_screen_ratio = 2131755018;
    public static final int le_bottom_4_tabs_touch_flow_width_2_height_ratio = 2131755023;
    public static final int le_bottom_5_tabs_screen_ratio = 2131755019;
    public static final int le_bottom_5_tabs_touch_flow_width_2_height_ratio = 2131755024;
    public static final int le_config_activityShortDur = 2131755034;
    public static final int le_default_activation_input_text_length = 2131755011;
    public static final int le_default_switch_animate_time = 2131755010;
    public static final int le_dial_float_button_view_anim_duration = 2131755027;
    public static final int le_preference_screen_header_scrollbarStyle = 2131755035;
    public static final int le_unclickable_alpha = 2131755014;
    public static final int le_view_disabled_alpha = 2131755013;
    public static final int le_view_enabled_alpha = 2131755012;
    public static final int leui_unlock_set_simple_password_length = 2131755009;
    public static final int wifi_connect_circle_scale_duration = 2131755028;
    public static final int wifi_connect_line1_delay = 2131755030;
    public static final int wifi_connect_line2_delay = 2131755031;
    public static final int wifi_connect_line3_delay = 2131755032;
    public static final int wifi_connect_line_duration = 2131755029;
}
