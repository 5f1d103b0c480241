/*
 * Exposes string resource ids from the generated R class under shorter names. Every source id here
 * starts with player_, and the constant drops that prefix, so ResString.tip_3d holds
 * R.string.player_tip_3d.
 */
package com.letv.resource;

import com.letv.R;

/**
 * Resource ids read by the player library, kept here so its code need not reference R.
 */
public final class ResString {
    /**
     * Names here follow no single pattern: these three are camel case while the rest keep
     * underscores. Look up the R.string source rather than deriving it from the constant's name.
     */
    public static final int helpNumberEmpty = R.string.player_help_number_empty;
    public static final int helpNumberFormat = R.string.player_help_number_format;
    public static final int networkTypeTip = R.string.player_network_type_tip;
    public static final int tip_3d = R.string.player_tip_3d;
    public static final int tip_3d_fallback = R.string.player_tip_3d_fallback;
    public static final int tip_3d_unavailable = R.string.player_tip_3d_unavailable;
    public static final int tip_dolby = R.string.player_tip_dolby;
    public static final int tip_dolby_adjusted = R.string.player_tip_dolby_adjusted;
    public static final int tip_dolby_covered = R.string.player_tip_dolby_covered;
    public static final int tip_dolby_covered_named = R.string.player_tip_dolby_covered_named;
    public static final int tip_dolby_fallback = R.string.player_tip_dolby_fallback;
    public static final int tip_stream_changed = R.string.player_tip_stream_changed;
    public static final int tip_stream_covered = R.string.player_tip_stream_covered;
    /**
     * The warning_ constants map to R.string.player_warning_ ids with the same suffix.
     */
    public static final int warning_fault_title = R.string.player_warning_fault_title;
    public static final int warning_mobile_action = R.string.player_warning_mobile_action;
    public static final int warning_mobile_title = R.string.player_warning_mobile_title;
    public static final int warning_no_network_title = R.string.player_warning_no_network_title;
    public static final int warning_retry_action = R.string.player_warning_retry_action;
    public static final int warning_sd_action = R.string.player_warning_sd_action;
    public static final int warning_sd_title = R.string.player_warning_sd_title;
}
