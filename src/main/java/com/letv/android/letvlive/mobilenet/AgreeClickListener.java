/*
 * Continue button of the mobile-data dialog: it calls resetAll on MultiStreamManager2 for the
 * stored context, after the handler stopped every stream before showing the dialog.
 */
package com.letv.android.letvlive.mobilenet;

import android.content.Context;
import android.view.View;

import com.letv.android.letvlive.multistream.MultiStreamManager2;

final class AgreeClickListener implements View.OnClickListener {

    final MobileNetDialogController controller;
    final Context context;

    AgreeClickListener(MobileNetDialogController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        MultiStreamManager2.getInstance(context).resetAll();
    }

}
