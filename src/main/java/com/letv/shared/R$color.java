/*
 * Holds the integer resource IDs that code in this package passes to Android resource lookups to
 * get colors and color lists. Each field is a public static final int under the 0x7f0a prefix, so
 * a lookup with any field resolves within one resource type. Some fields are set where they are
 * declared, which makes them compile-time constants. The others are blank finals set in the static
 * initializer at the end, so they are read from this class at run time. No methods or mutable
 * state exist, so call order never matters.
 */
package com.letv.shared;

/**
 * Final and never instantiated in the shown code; each value must equal the ID the compiled
 * resource table assigns to the same name, or a lookup silently returns a different color or
 * throws a not-found exception.
 */
public final class R$color {
	/**
	 * A constant initializer like this one makes the field a compile-time constant, so javac
	 * copies 0x7f0a0073 into every class that reads it; changing the value here takes effect in a
	 * caller only after that caller is recompiled too.
	 */
	public static final int global_action_bottombar_line_normal_color = 0x7f0a0073;
	public static final int le_bottom_widget_top_strip_color = 0x7f0a001d;
	public static final int le_bottom_widget_title_textcolor = 0x7f0a001c;
	public static final int lc_search_view_query_text_color = 0x7f0a005e;
	/**
	 * Declared without a value, this blank final is not a compile-time constant: callers load it
	 * from this class at run time, which runs the static initializer first and then yields
	 * 0x7f0a0058.
	 */
	public static final int lc_search_view_query_text_color_light;
	public static final int lc_search_view_query_hint_text_color = 0x7f0a005f;
	public static final int lc_search_view_query_hint_text_color_light;
	public static final int le_progress_bar_background_color;
	public static final int le_progress_bar_progress_color;
	public static final int le_progress_bar_loading_color;
	public static final int le_progress_bar_zebra_color;
	/**
	 * Values are not kept in numeric order, so a new entry's ID must be checked against every
	 * field, including those set in the static block, to avoid two names sharing one ID.
	 */
	public static final int lc_search_track_color =0x7f0a0060;
	public static final int le_color_tab_widget_text_normal;
	public static final int le_color_tab_widget_text_press;
	public static final int le_drawable_shadow;
	public static final int le_default_color_activation_input_text;
	public static final int le_default_color_activation_title;
	public static final int lc_search_drop_down_item_text_color = 0x7f0a0064;
	public static final int lc_search_drop_down_item_text_color_light;
	public static final int le_bottom_tab_title_textcolor;
	public static final int lc_search_drop_down_item_sub_text_color = 0x7f0a0065;
	/**
	 * This light variant gets 0x7f0a0062, which sits between the static-block values 0x7f0a0061
	 * and 0x7f0a0063, so the IDs of the light search variants are split across both styles of
	 * assignment.
	 */
	public static final int lc_search_drop_down_item_sub_text_color_light = 0x7f0a0062;
	public static final int lc_search_view_drop_down_match_text_color = 0x7f0a0066;
	public static final int lc_search_view_drop_down_match_text_color_light;
	public static final int lc_search_url_text_normal = 0x7f0a0067;
	public static final int lc_search_url_text_selected = 0x7f0a0068;
	public static final int lc_search_url_text_pressed = 0x7f0a0069;
	public static final int lc_search_widget_corpus_item_background = 0x7f0a006a;




	public static final int lc_lighter_gray = 0x7f0a006b;
	public static final int lc_search_drop_down_pressed_color =0x7f0a006c;
	public static final int lc_search_drop_down_bg_color =0x7f0a006d;
	public static final int lc_search_drop_down_bg_color_transparent =0x7f0a006e;


	/**
	 * Modifier order (final static versus static final) and the case of the hex digits change
	 * nothing: 0x7F0A0026 and 0x7f0a0026 are the same int.
	 */
	public final static int le_popup_divider_color = 0x7F0A0026;
	public final static int le_popup_item_color_press = 0x7F0A0022;
	public final static int le_popup_text_color_press = 0x7F0A0023;
	public final static int le_popup_text_color = 0x7F0A0024;
	public static final int le_popup_text_color_disabled = 0x7F0A0025;
	public static final int le_select_hightlight_color = 0x7F0A0027;
	/**
	 * Hex digits are case-insensitive, so 0x7F0A002a equals 0x7f0a002a, one above
	 * le_select_popup_bg_color at 0x7F0A0029.
	 */
	public static final int le_text_selection_popup_text_color = 0x7F0A002a;
	public static final int le_select_popup_bg_color = 0x7F0A0029;
	public static final int le_popup_holo_item_color_press = 0x7F0A002b;
	public static final int le_preference_item_normal = 0x7F0A002d;
	public static final int le_preference_item_pressed = 0x7F0A002c;
	public static final int preference_focus_color = 0x7F0A002e;
	public static final int le_dialog_bg = 0x7F0A002f;
	public static final int le_dialog_bg_dark = 0x7F0A0030;
	public static final int le_dialog_title_text = 0x7F0A0031;
	public static final int le_dialog_center_text = 0x7F0A0032;
	public static final int le_dialog_button_default = 0x7F0A0033;
	public static final int le_dialog_button_pressed = 0x7F0A0034;
	public static final int le_dialog_button_pressed_dark = 0x7F0A0035;
	public static final int le_dialog_button_text = 0x7F0A0036;
	public static final int le_dialog_button_text_warn = 0x7F0A0038;
	public static final int le_dialog_button_text_expect = 0x7F0A0037;
	public static final int le_dialog_button_text_dark = 0x7F0A0039;
	public static final int le_dialog_button_text_warn_dark = 0x7F0A003b;
	public static final int le_dialog_button_text_expect_dark = 0x7F0A003a;
	public static final int le_dialog_divider = 0x7F0A003c;
	public static final int le_color_default_blue = 0x7F0A0040;
	public static final int le_color_default_left_right_topwidget = 0x7F0A003f;
	public static final int leTopWidget_bg_color = 0x7F0A003d;
	/**
	 * This group of six blank finals gets its values from the static block, for example
	 * le_color_default_switch_on becomes 0x7f0a0045 there; each must be assigned exactly once
	 * before the class finishes initializing.
	 */
	public static final int le_color_default_switch_on;
	public static final int le_color_default_checkbox_track_on;
	public static final int le_color_default_checkbox_track_border;
	public static final int le_color_default_checkbox_track;
	public static final int le_color_default_checkbox_arrow;
	public static final int le_color_default_topwidget;
	public static final int le_bottom_navigation_widget_title_textcolor=0x7f0a01f0;
	public static final int le_edit_text_color = 0x7F0A001e;
	public static final int le_edit_text_color_hint = 0x7F0A001f;
	public static final int le_edit_text_line = 0x7F0A0020;
	public static final int le_edit_text_title_color = 0x7F0A0021;

	public static final int shutdown_welcome_text_color = 0x7f0a0078;
	public static final int le_blank_page_btn_color =0x7f0a0086;
	public static final int le_blank_page_btn_color_disable = 0x7f0a0087;
	public static final int le_blank_page_btn_pressed_color = 0x7f0a0085;
	public static final int le_blank_page_btn_solid_color =0x7f0a0088;
	public static final int le_blank_page_btn_text_color_normal = 0x7f0a008a;
	public static final int le_blank_page_btn_text_color_disable = 0x7f0a008b;
	public static final int le_blank_page_btn_text_pressed_color =0x7f0a0089;
     public static final int le_blank_page_common_gray = 0x7f0a008c;

	public static final int le_licence_dialog_divider_color =0x7F0A008d;
 	public static final int le_licence_dialog_content_text_color = 0x7F0A008e;
	public static final int le_licence_dialog_text_blue_color = 0x7F0A008f;
	public static final int le_licence_dialog_cb_text_color = 0x7F0A0090;
	public static final int le_select_sim_label_text_color = 0x7f0a0091;
	public static final int le_select_sim_sim_label_text_color =0x7f0a0092;
    public static final int le_select_sim_cancel_text_color =0x7f0a0093;
	public static final int le_select_sim_divider_color =0x7f0a0094;
      public static final int le_item_title_text_color =0x7f0a0095;
	public static final int le_item_subtitle_text_color =0x7f0a0096;
	public static final int le_item_value_text_color =0x7f0a0097;

    public static final int le_header_title_bg= 0x7f0a0098;
	public static final int le_list_title_color_selected= 0x7f0a0053;
     public static final int le_list_title_color_normal= 0x7f0a0052;

	public static final int le_color_wheel_picker_center = 0x7f0a0054;
	public static final int le_color_wheel_picker_normal = 0x7f0a0055;


	/**
	 * Ten consecutive IDs from 0x7f0a0048 to 0x7f0a0051, so the ID for index n is 0x7f0a0048 + n,
	 * for example n = 3 gives 0x7f0a004b; any arithmetic over this run depends on the entries
	 * staying contiguous.
	 */
	public static final int le_color_budge_0=0x7f0a0048;
	public static final int le_color_budge_1=0x7f0a0049;
	public static final int le_color_budge_2=0x7f0a004a;
	public static final int le_color_budge_3=0x7f0a004b;
	public static final int le_color_budge_4=0x7f0a004c;
	public static final int le_color_budge_5=0x7f0a004d;
	public static final int le_color_budge_6=0x7f0a004e;
	public static final int le_color_budge_7=0x7f0a004f;
	public static final int le_color_budge_8=0x7f0a0050;
	public static final int le_color_budge_9=0x7f0a0051;
	/**
	 * This ID lies in the 0x7f0a01ef to 0x7f0a01fc block, far above the 0x7f0a00xx range used by
	 * the other blank-page colors, so IDs cannot be guessed from a field's neighbours.
	 */
	public static final int le_blank_page_btn_text_color = 0x7f0a01ef;

	public static final int le_bottomsheet_title_color_default = 0x7f0a01f7;
	public static final int le_bottomsheet_content_color =0x7f0a01f3;
	public static final int le_bottomsheet_content_color_link =0x7f0a01f4;
	public static final int le_bottomsheet_btn_textcolor_red =0x7f0a01f2;
	public static final int le_bottomsheet_btn_textcolor_blue =0x7f0a01f1;
	public static final int le_bottomsheet_listview_title =0x7f0a01f6;
	public static final int le_bottomsheet_grid_textcolor =0x7f0a01f5;
	public static final int le_primary_text_leui_light = 0x7f0a01f9;
	public static final int le_secondary_text_leui_light= 0x7f0a01fa;
    public static final int le_scroll_strip_tab_widget_text_color_selected= 0x7f0a007f;
	public static final int le_scroll_strip_tab_widget_text_color_unselected = 0x7f0a0080;
	public static final int le_scroll_strip_tab_widget_scroll_strip_color= 0x7f0a0081;
	public static final int le_scroll_strip_tab_widget_fixed_strip_color = 0x7f0a0082;

	public static final int global_action_bottombar_arc_color =0x7f0a0075;

	public static final int global_action_bottombar_scalearc_color = 0x7f0a0076;

	public static final int global_action_bottombar_tip_color = 0x7f0a0077;

	/**
	 * Start and end colors for the dial float button are blank finals, resolved in the static
	 * block to 0x7f0a007d and 0x7f0a007e.
	 */
	public static final int le_dial_float_button_view_start_color;

	public static final int le_dial_float_button_view_end_color;

	public static final int global_action_bottombar_line_press_color= 0x7f0a0074;
	public static final int le_share_gv_bg_color = 0x7f0a0083;
	public static final int le_share_layout_item_press_bg =0x7f0a0084;
	public static final int le_tabwidget_background = 0x7f0a0019;
	public static final int le_tab_indicator_top_strip_color = 0x7f0a001a;
	public static final int global_action_handler_tip_color= 0x7f0a0072;
	public static final int global_action_handler_tri_color = 0x7f0a0071;

	public static final int global_action_cover_color = 0x7f0a0070;
	public static final int le_selector_text_color_spinner_item= 0x7f0a01fb;

	public static final int le_share_specail_icon_color_selector= 0x7f0a01fc;

	public static final int le_bright_foreground_disabled_leui_light = 0x7f0a0079;
	public static final int le_bright_foreground_leui_light= 0x7f0a007a;

	public static final int le_dim_foreground_disabled_leui_light= 0x7f0a007c;
	public static final int le_dim_foreground_leui_light= 0x7f0a007b;
	public static final int le_color_selector_popup_item_text= 0x7f0a01f8;
    public static final int lc_search_url_text_holo= 0x7f0a01ee;

	public static final int le_default_text_link_color= 0x7f0a0028;

	static {
		// Runs once, when the class is first initialized and before any read of a blank final
		// completes; the order of these assignments has no effect because none reads another
		// field.
		lc_search_drop_down_item_text_color_light = 0x7f0a0061;


		le_drawable_shadow= 0x7f0a006f;


		// Java's definite-assignment rule makes a missed or repeated assignment to a blank final a
		// compile error, so each field declared without a value must appear exactly once in this
		// block.
		le_color_default_switch_on = 0x7f0a0045;

		lc_search_view_query_hint_text_color_light = 0x7f0a0059;

		lc_search_view_query_text_color_light = 0x7f0a0058;

		le_color_default_topwidget = 0x7f0a003e;
		le_color_tab_widget_text_normal = 0x7f0a0056;
		le_color_tab_widget_text_press = 0x7f0a0057;

		le_bottom_tab_title_textcolor = 0x7f0a001b;
		lc_search_view_drop_down_match_text_color_light = 0x7f0a0063;

		le_color_default_checkbox_arrow = 0x7f0a0044;
		le_color_default_checkbox_track = 0x7f0a0043;
		le_color_default_checkbox_track_border = 0x7f0a0042;
		le_color_default_checkbox_track_on = 0x7f0a0041;
		le_default_color_activation_input_text = 0x7f0a0047;
		le_default_color_activation_title = 0x7f0a0046;
		// End is assigned before start here, yet end's ID 0x7f0a007e is still one above start's
		// 0x7f0a007d; order in the block does not affect the values.
		le_dial_float_button_view_end_color = 0x7f0a007e;
		le_dial_float_button_view_start_color = 0x7f0a007d;
		// The four progress-bar colors occupy 0x7f0a005a to 0x7f0a005d, in the order background,
		// progress, loading, zebra, even though they are assigned here in a different order.
		le_progress_bar_background_color = 0x7f0a005a;
		le_progress_bar_loading_color = 0x7f0a005c;
		le_progress_bar_progress_color = 0x7f0a005b;
		le_progress_bar_zebra_color = 0x7f0a005d;
	}
}
