/*
 * Maps each array resource name to a fixed int identifier; the 25 values run consecutively from
 * 2131623936 to 2131623960 with no repeats, but their order does not follow the order they are
 * declared in.
 */
package com.letv.shared;

public final class R$array {
    /**
     * These are static final int constants, so any class that reads one copies its value in when
     * that class is compiled, and a changed value here only reaches callers that are rebuilt.
     */
    public static final int app_ops_labels = 2131623943;
    public static final int le_animals = 2131623949;
    public static final int le_chinesenumber = 2131623952;
    public static final int le_chineseten = 2131623953;
    public static final int le_days_31 = 2131623940;
    public static final int le_gan = 2131623950;
    public static final int le_lunar_days_29 = 2131623941;
    public static final int le_lunar_days_30 = 2131623942;
    public static final int le_lunar_festival = 2131623956;
    public static final int le_lunar_month_name = 2131623957;
    public static final int le_lunar_months = 2131623938;
    public static final int le_months = 2131623937;
    public static final int le_months_en = 2131623939;
    public static final int le_quick_contact_badge_background_color_lists = 2131623936;
    public static final int le_solar_holiday = 2131623955;
    public static final int le_solar_term = 2131623954;
    public static final int le_url_email_list = 2131623959;
    public static final int le_url_phone_list = 2131623958;
    public static final int le_url_web_list = 2131623960;
    public static final int le_zhi = 2131623951;
    public static final int select_name = 2131623944;
    public static final int select_switch_name = 2131623946;
    public static final int select_switch_value = 2131623947;
    public static final int select_value = 2131623945;
    public static final int sim_info_picker_color_values = 2131623948;
}
