package com.letv.resource;

import com.letv.R;

/**
 * Resource ids read by the player library, kept here so its code need not reference R.
 */
public final class ColorIds {
    public static final int circle_text = R.color.circle_text;
}
