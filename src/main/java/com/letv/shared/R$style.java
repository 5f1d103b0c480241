/*
 * Holds Android style resource identifiers as int constants, one field per style, named with
 * underscores where the style name has dots; code passes these ints wherever a style or theme
 * resource id is expected. The class has no methods, and all of its state is these static fields.
 * Most fields are constant variables set by literals. Five are blank finals assigned in the static
 * initializer, and the two groups behave differently for code compiled against them.
 */
package com.letv.shared;

public final class R$style {
    /**
     * Each field set by a literal is a compile-time constant, so classes compiled against it
     * inline the number. Changing a value here without recompiling those classes leaves them using
     * the old number.
     */
    public static final int LeAnimation = 2131820576;
    public static final int LeAnimation_LeFullscreenHandler = 2131820577;
    /**
     * Values do not follow declaration order: this value is one above the next field's. Java reads
     * each field by name, so reordering declarations changes nothing.
     */
    public static final int AlertDialog_DeviceDefault_Leui = 2131820592;
    public static final int AlertDialog_Leui = 2131820591;
    public static final int Animation = 2131820616;
    public static final int Animation_Leui = 2131820617;
    public static final int Animation_Leui_Dialog = 2131820618;
    public static final int Animation_RecentApplications = 2131820656;
    public static final int DialogWindowTitle_Material_Leui = 2131820637;
    public static final int DialogWindowTitle_Material_Light_Leui = 2131820636;

    /**
     * Preference here and preference further down differ only in case. Java names are
     * case-sensitive, so they are separate fields with separate values, 2131820558 and 2131820646.
     */
    public static final int Preference = 2131820558;
    public static final int Preference_Leui = 2131820559;
    public static final int Preference_Leui_Category = 2131820560;
    public static final int Preference_Leui_DialogPreference = 2131820562;
    public static final int Preference_Leui_LeDialogPreference = 2131820564;
    public static final int Preference_Leui_LeEditDialogPreference = 2131820565;
    public static final int Preference_Leui_LeEditTextPreference = 2131820563;
    public static final int Preference_Leui_LeListPreference = 2131820574;
    public static final int Preference_Leui_LePassWordPreference = 2131820568;
    public static final int Preference_Leui_LeRadioGroupPreference = 2131820566;
    public static final int Preference_Leui_LeRadioPreference = 2131820567;
    public static final int Preference_Leui_PreferenceScreen = 2131820561;
    public static final int Preference_Leui_SeekBarPreference = 2131820615;
    public static final int TextAppearance_Leui = 2131820579;
    public static final int TextAppearance_Leui_ItemSummary = 2131820584;
    public static final int TextAppearance_Leui_ItemTitle = 2131820583;
    public static final int TextAppearance_Leui_ItemValues = 2131820585;
    public static final int TextAppearance_Leui_Large = 2131820580;
    public static final int TextAppearance_Leui_Medium = 2131820581;
    public static final int TextAppearance_Leui_Small = 2131820582;
    public static final int TextAppearance_Leui_Widget = 2131820586;

    public static final int Theme_DeviceDefault_Dialog = 2131820653;
    public static final int Theme_DeviceDefault_Dialog_Alert = 2131820654;
    public static final int Theme_DeviceDefault_Dialog_Alert_Leui = 2131820601;
    public static final int Theme_DeviceDefault_Dialog_Leui = 2131820594;
    public static final int Theme_Dialog_AppError_Leui = 2131820644;
    public static final int Theme_Dialog_RecentApplications_Leui = 2131820645;
    public static final int Theme_Leui = 2131820640;
    public static final int Theme_Leui_Dialog = 2131820593;
    public static final int Theme_Leui_Dialog_Alert = 2131820600;
    public static final int Theme_Leui_Wallpaper = 2131820641;
    public static final int Theme_Leui_Wallpaper_NoTitleBar = 2131820642;
    public static final int VolumeAdjustAnim = 2131820643;
    public static final int Widget_Holo_CompoundButton = 2131820648;
    public static final int Widget_Holo_CompoundButton_Switch = 2131820649;
    /**
     * Names keep the mixed case of the style names they mirror, so Widget_Leui and
     * Widget_LeuiCommon are unrelated fields with distinct values despite the shared prefix.
     */
    public static final int Widget_Leui = 2131820544;
    public static final int Widget_LeuiCommon = 2131820604;
    public static final int Widget_LeuiCommon_AutoCompleteTextView = 2131820608;
    public static final int Widget_LeuiCommon_AutoCompleteTextView_Light = 2131820609;
    public static final int Widget_LeuiCommon_SearchView = 2131820605;
    public static final int Widget_LeuiCommon_SearchView_Light = 2131820606;
    public static final int Widget_LeuiCommon_SearchView_Transparent = 2131820607;
    public static final int Widget_Leui_Checkbox = 2131820569;
    public static final int Widget_Leui_DropDownItem = 2131820553;
    public static final int Widget_Leui_DropDownItem_Spinner = 2131820554;
    public static final int Widget_Leui_EditText = 2131820546;
    /**
     * Each Dark, Light and Dialog variant has its own identifier. Selecting a dialog variant means
     * using its own constant, not combining two ids.
     */
    public static final int Widget_Leui_EditText_Dark = 2131820611;
    public static final int Widget_Leui_EditText_Dark_Dialog = 2131820613;
    public static final int Widget_Leui_EditText_Light = 2131820610;
    public static final int Widget_Leui_EditText_Light_Dialog = 2131820612;
    public static final int Widget_Leui_EditText_Multiline = 2131820547;
    public static final int Widget_Leui_ExpandableListView = 2131820598;
    public static final int Widget_Leui_ExpandableListView_White = 2131820599;

    public static final int Widget_Leui_LeListView = 2131820548;
    public static final int Widget_Leui_LeProgressbarStyle = 2131820603;
    public static final int Widget_Leui_ListPopupWindow = 2131820556;
    public static final int Widget_Leui_ListView = 2131820596;
    public static final int Widget_Leui_ListView_DropDown = 2131820550;
    public static final int Widget_Leui_ListView_White = 2131820597;
    public static final int Widget_Leui_ModifiedGalleryStyle = 2131820573;
    public static final int Widget_Leui_PopupMenu = 2131820557;
    public static final int Widget_Leui_PopupWindow = 2131820555;
    public static final int Widget_Leui_ProgressbarStyle = 2131820602;
    public static final int Widget_Leui_PullToRefreshBase = 2131820571;
    public static final int Widget_Leui_PullToRefreshBase_PullToRefreshListView = 2131820572;
    public static final int Widget_Leui_Seekbar = 2131820570;
    public static final int Widget_Leui_Spinner = 2131820551;
    public static final int Widget_Leui_Switch = 2131820575;
    public static final int Widget_Leui_TextView = 2131820545;
    public static final int Widget_Leui_TextView_ListSeparator = 2131820578;
    public static final int Widget_Leui_TextView_SpinnerItem = 2131820552;
    public static final int Widget_Leui_leListPreferenceViewStyle = 2131820595;
    public static final int Widget_Material_ActionBar_Leui = 2131820626;
    /**
     * The trailing underscore is part of the field name, so callers must spell it exactly.
     * Removing it renames the field and breaks every reference to it.
     */
    public static final int Widget_Material_Button_ButtonBar_ = 2131820634;
    public static final int Widget_Material_Light_ButtonBar = 2131820651;
    public static final int Widget_Material_Light_ButtonBar_AlertDialog = 2131820652;
    public static final int Widget_Material_Light_Button_ButtonBar_ = 2131820633;
    public static final int actionButtonStyle_Leui = 2131820624;
    public static final int leBottomSheetAnimationStyleTop = 2131820631;
    public static final int leDialogWindowTitle = 2131820657;
    public static final int leLicenceWindowAnimationStyle = 2131820629;
    public static final int leShareActivityTheme = 2131820619;
    public static final int leShareDialogStyle = 2131820620;
    public static final int leShareWindowAnimationStyle = 2131820621;
    public static final int myAlertDialog = 2131820650;
    public static final int myDialogWindowTitle = 2131820655;
    public static final int myPreferenceFragment = 2131820623;
    public static final int preference = 2131820646;
    public static final int preference_Category = 2131820647;
    public static final int PreferenceFragmentList = 2131820614;
    public static final int PreferenceHeaderList = 2131820622;
    public static final int TextAppearance_Leui_Widget_TextView = 2131820587;
    public static final int TextAppearance_Leui_Widget_TextView_SpinnerDropdownItem = 2131820589;
    public static final int TextAppearance_Leui_Widget_TextView_SpinnerItem = 2131820588;
    public static final int TextAppearance_Material_DialogWindowTitle_Leui = 2131820635;
    public static final int TextAppearance_Material_Subhead_Leui = 2131820638;
    public static final int TextAppearance_Material_Widget_ActionBar_Menu_Leui = 2131820625;
    public static final int TextAppearance_Material_Widget_ActionBar_Title_Leui = 2131820627;
    public static final int windowAnimationStyle_Leui = 2131820590;

    /**
     * These five are blank finals rather than constant variables, because their values come from
     * the static block below. So they cannot serve as switch case labels or annotation values.
     * Each read goes through the field, and the first read triggers initialization of this class.
     */
    public static final int Widget_Leui_StaggeredGridView;
    public static final int leActionBarBottomSliderTheme;
    public static final int leBottomSheetThemeTop;
    public static final int leLicenceDialogTheme;
    public static final int leTopSlideToast;

    static {
        // Java requires every blank static final to be assigned exactly once in this block, and
        // dropping or repeating an assignment fails to compile. After the block runs, the five
        // fields keep these values for the life of the class.
        Widget_Leui_StaggeredGridView = 2131820549;
        leActionBarBottomSliderTheme = 2131820632;
        leBottomSheetThemeTop = 2131820630;
        leLicenceDialogTheme = 2131820628;
        leTopSlideToast = 2131820639;
    }
}
