package com.letv.android.letvlive.capturescreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog of the owner activity that shows the given options view.
 */
final class OptionsDialog extends Dialog {

    OptionsDialog(Context context, Activity owner, View content) {
        super(context);
        setOwnerActivity(owner);
        setContentView(content);
    }
}
