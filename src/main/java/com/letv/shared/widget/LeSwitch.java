/*
 * A Switch whose setTrackColor tints the track with a single colour, used for every state of the
 * switch.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A switch whose track colour the app sets.
 */
public class LeSwitch extends Switch {

    public LeSwitch(Context context) {
        super(context);
    }

    public LeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTrackColor(int color) {
        setTrackTintList(ColorStateList.valueOf(color));
    }
}
