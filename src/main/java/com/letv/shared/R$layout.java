/*
 * Maps each layout name to a fixed int through public static final fields, with no methods and no
 * state beyond these values. Callers only read the fields, and nothing here maps a number back to
 * its name. Values rise by one in the alphabetical order of the names, except dialog_optimization,
 * which has a separate lower value.
 */
package com.letv.shared;

/**
 * Declared final so it can't be subclassed; Java still supplies a public no-argument constructor,
 * but an instance holds nothing because every field is static.
 */
public final class R$layout {
    /**
     * Each initializer is a literal, so each field is a compile-time constant that Java copies
     * into the code reading it; a changed number here reaches callers only when they are
     * recompiled. This value, 2130903073, sits 57 below the next one, 2130903130.
     */
    public static final int dialog_optimization = 2130903073;
    /**
     * From here to the end the values run without gaps: this one is 2130903130, each following
     * field adds one, and the last is 2130903235 after 106 fields, so no two constants share a
     * value.
     */
    public static final int lc_search_dropdown_item_icons_2line = 2130903130;
    public static final int lc_search_dropdown_item_icons_2line_light = 2130903131;
    public static final int lc_search_view = 2130903132;
    public static final int le_actionbarbottomslider_layout = 2130903133;
    /**
     * Order follows the names, so le_alert_dialog at 2130903134 comes just before
     * le_alert_dialog_devicedefault at 2130903135.
     */
    public static final int le_alert_dialog = 2130903134;
    public static final int le_alert_dialog_devicedefault = 2130903135;
    public static final int le_alert_dialog_main = 2130903136;
    public static final int le_alert_dialog_material_leui = 2130903137;
    public static final int le_app_permission_bottemsheet = 2130903138;
    public static final int le_app_permission_bottemsheet_item = 2130903139;
    public static final int le_app_permission_item = 2130903140;
    public static final int le_app_simple_permission_item = 2130903141;
    public static final int le_blank_page_landscape = 2130903142;
    public static final int le_blank_page_portrait = 2130903143;
    public static final int le_bottom_tab_with_icon_only = 2130903144;
    public static final int le_bottom_tab_with_icon_title = 2130903145;
    /**
     * Entries pair up by tab count, icon_only then icon_title: for n tabs, from 1 to 5, icon_only
     * is 2130903146 + 2(n-1) and icon_title is one more. For 3 tabs that gives 2130903150 and
     * 2130903151.
     */
    public static final int le_bottom_widget_1_tab_with_icon_only = 2130903146;
    public static final int le_bottom_widget_1_tab_with_icon_title = 2130903147;
    public static final int le_bottom_widget_2_tabs_with_icon_only = 2130903148;
    public static final int le_bottom_widget_2_tabs_with_icon_title = 2130903149;
    public static final int le_bottom_widget_3_tabs_with_icon_only = 2130903150;
    public static final int le_bottom_widget_3_tabs_with_icon_title = 2130903151;
    public static final int le_bottom_widget_4_tabs_with_icon_only = 2130903152;
    public static final int le_bottom_widget_4_tabs_with_icon_title = 2130903153;
    public static final int le_bottom_widget_5_tabs_with_icon_only = 2130903154;
    public static final int le_bottom_widget_5_tabs_with_icon_title = 2130903155;
    /**
     * These are distinct constant expressions, so any of them can be case labels in one switch
     * without a duplicate-label error, for example le_bottomsheet (2130903156) beside
     * le_bottomsheet_blank (2130903157).
     */
    public static final int le_bottomsheet = 2130903156;
    public static final int le_bottomsheet_blank = 2130903157;
    public static final int le_bottomsheet_btn_checkbox = 2130903158;
    public static final int le_bottomsheet_btn_default = 2130903159;
    public static final int le_bottomsheet_btn_default_activity = 2130903160;
    public static final int le_bottomsheet_btn_three = 2130903161;
    public static final int le_bottomsheet_grid_item = 2130903162;
    public static final int le_bottomsheet_grid_view = 2130903163;
    public static final int le_bottomsheet_list_item = 2130903164;
    public static final int le_bottomsheet_list_item_logo = 2130903165;
    public static final int le_bottomsheet_listview = 2130903166;
    public static final int le_bottomsheet_listview_title = 2130903167;
    public static final int le_bottomsheet_listview_topslide = 2130903168;
    public static final int le_bottomsheet_progress = 2130903169;
    public static final int le_bottomsheet_slidetop = 2130903170;
    public static final int le_bottomsheet_slidetop_simple = 2130903171;
    public static final int le_bottomsheet_top = 2130903172;
    public static final int le_date_gallery_month_view = 2130903173;
    public static final int le_date_gallery_year_view = 2130903174;
    public static final int le_date_time_wheel = 2130903175;
    public static final int le_date_wheel = 2130903176;
    public static final int le_dialog = 2130903177;
    public static final int le_dialog_content = 2130903178;
    public static final int le_dialog_title = 2130903179;
    public static final int le_dialog_wizard = 2130903180;
    public static final int le_family_text = 2130903181;
    /**
     * le_family_text (2130903181) sorts just before this name (2130903182) because its fourth
     * letter, i, comes before l.
     */
    public static final int le_famliy_listview = 2130903182;
    public static final int le_horizontal_wheel_text_item = 2130903183;
    public static final int le_image_widget = 2130903184;
    public static final int le_layout_title_edit_text = 2130903185;
    public static final int le_licence_dialog_content = 2130903186;
    public static final int le_notification_action = 2130903187;
    public static final int le_notification_action_tombstone = 2130903188;
    public static final int le_password_widget = 2130903189;
    public static final int le_permission_confirmation_dialog = 2130903190;
    public static final int le_pinned_header = 2130903191;
    public static final int le_preference_category = 2130903192;
    public static final int le_preference_edittext = 2130903193;
    public static final int le_preference_header_status_item = 2130903194;
    public static final int le_preference_horizontal = 2130903195;
    public static final int le_preference_horizontal_widget_start = 2130903196;
    public static final int le_preference_list = 2130903197;
    /**
     * The digit 2 sorts before the underscore, so le_preference_list (2130903197) is followed by
     * this name (2130903198) and then le_preference_list_overlay (2130903199).
     */
    public static final int le_preference_list2 = 2130903198;
    public static final int le_preference_list_overlay = 2130903199;
    public static final int le_preference_middle = 2130903200;
    public static final int le_preference_normal = 2130903201;
    public static final int le_preference_normal_widget_start = 2130903202;
    public static final int le_preference_password_edittext = 2130903203;
    public static final int le_preference_seekbar = 2130903204;
    public static final int le_preference_widget_arrow = 2130903205;
    public static final int le_preference_widget_checkbox = 2130903206;
    public static final int le_preference_widget_switch = 2130903207;
    public static final int le_ptr_header_horizontal = 2130903208;
    public static final int le_ptr_header_vertical = 2130903209;
    public static final int le_radio_widget = 2130903210;
    public static final int le_scroll_strip_tab_widget_tab = 2130903211;
    public static final int le_select_dialog = 2130903212;
    public static final int le_select_sim_card = 2130903213;
    public static final int le_setup_self = 2130903214;
    public static final int le_share_dialog_main = 2130903215;
    public static final int le_share_layout = 2130903216;
    public static final int le_share_layout_item = 2130903217;
    public static final int le_share_layout_item_five = 2130903218;
    public static final int le_share_layout_item_four = 2130903219;
    public static final int le_share_layout_item_three = 2130903220;
    public static final int le_share_layout_item_two = 2130903221;
    public static final int le_share_layout_land = 2130903222;
    public static final int le_simple_spinner_dropdown_item = 2130903223;
    public static final int le_simple_spinner_item = 2130903224;
    public static final int le_spinner_preference_item = 2130903225;
    public static final int le_tab_indicator_default_floating_view = 2130903226;
    public static final int le_text_popup_divider = 2130903227;
    public static final int le_text_popup_text = 2130903228;
    public static final int le_text_selection_popup_text = 2130903229;
    public static final int le_time_wheel = 2130903230;
    public static final int le_topslide_toast = 2130903231;
    public static final int le_topwidget_view = 2130903232;
    public static final int le_vertical_wheel_text_item = 2130903233;
    /**
     * leui_ names come after every le_ name because i sorts after the underscore. By the same
     * rule, lc_ precedes le_ and dialog_ precedes both.
     */
    public static final int leui_volume_adjust = 2130903234;
    /**
     * Highest value in the class; every constant lies between 2130903073 and 2130903235 inclusive.
     */
    public static final int leui_volume_adjust_item = 2130903235;
}
