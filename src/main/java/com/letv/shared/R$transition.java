/*
 * Holds Android transition resource identifiers as int constants, each naming a list view change:
 * adding items, deleting items with or without a checkbox, sliding up or down, toggling the
 * checkbox, or showing the empty view.
 */
package com.letv.shared;

public final class R$transition {
    public static final int listview_add_items = 2131099652;
    public static final int listview_delete_items_with_checkbox_slidedown = 2131099653;
    public static final int listview_delete_items_with_checkbox_slideup = 2131099654;
    public static final int listview_delete_items_without_checkbox_slidedown = 2131099655;
    public static final int listview_delete_items_without_checkbox_slideup = 2131099656;
    public static final int listview_item_add_checkbox = 2131099657;
    public static final int listview_item_delete_checkbox = 2131099658;
    public static final int listview_show_empty_view = 2131099659;
}
