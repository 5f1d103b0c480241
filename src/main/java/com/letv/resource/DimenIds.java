package com.letv.resource;

import com.letv.R;

/**
 * Resource ids read by the player library, kept here so its code need not reference R.
 */
public final class DimenIds {
    public static final int error_tip_margin_bottom = R.dimen.error_tip_margin_bottom;
    public static final int icon_margin_right = R.dimen.tip_icon_margin_right;
    public static final int icon_margin_top = R.dimen.tip_icon_margin_top;
}
