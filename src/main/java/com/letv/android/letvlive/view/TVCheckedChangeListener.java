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
        // Checked shows the loading status and unchecked the idle one. The button argument is not
        // used.
        if (checked) {
            this.activity.showLoadingStatus();
        } else {
            this.activity.showIdleStatus();
        }
    }
}
