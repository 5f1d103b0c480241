package com.letv.android.letvlive.view;

import android.widget.CompoundButton;

final class TVCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TVActivity activity;

    TVCheckedChangeListener(TVActivity activity) {
        this.activity = activity;
    }

    /**
     * Switch on or off depending on the checked state
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Checked calls onSwitchOn and unchecked calls onSwitchOff. The button argument is not
        // used.
        if (checked) {
            TVActivity.onSwitchOn(this.activity);
        } else {
            TVActivity.onSwitchOff(this.activity);
        }
    }
}
