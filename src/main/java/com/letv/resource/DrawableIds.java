package com.letv.resource;

import com.letv.R;

/**
 * Resource ids read by the player library, kept here so its code need not reference R.
 */
public final class DrawableIds {
    public static final int icon_dolby = R.drawable.icon_dolby;
    public static final int icon_dts = R.drawable.icon_dts;
    public static final int play_icon_paused = R.drawable.play_icon_paused;
    public static final int play_icon_playing = R.drawable.play_icon_playing;
    public static final int switch_off = R.drawable.switch_off;
    public static final int switch_on = R.drawable.switch_on;
    public static final int volume_high = R.drawable.volume_high;
    public static final int volume_low = R.drawable.volume_low;
    public static final int volume_max = R.drawable.volume_max;
    public static final int volume_mute = R.drawable.volume_mute;
}
