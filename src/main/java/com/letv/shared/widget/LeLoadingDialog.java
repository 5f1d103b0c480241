package com.letv.shared.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog with a spinning progress bar, placed by the given gravity; style 1 is the one the app
 * uses, a small spinner.
 */
public class LeLoadingDialog extends Dialog {

    public LeLoadingDialog(Context context, int style, int gravity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context, null, style == 1
                ? android.R.attr.progressBarStyleSmall : android.R.attr.progressBarStyle));
        getWindow().setGravity(gravity);
    }
}
