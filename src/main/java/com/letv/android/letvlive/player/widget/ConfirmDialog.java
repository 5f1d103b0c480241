/*
 * Builds a full-width confirmation dialog anchored at the bottom of the screen from an inflated
 * layout, and wires its confirm and cancel text views to listeners that hold a reference to this
 * dialog. Callers construct it, call setMessage, and then call show. The confirm listener reads
 * the context field and calls dismiss.
 */
package com.letv.android.letvlive.player.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import com.letv.android.letvlive.R;

public final class ConfirmDialog {

    private final TextView confirmView;
    private final TextView cancelView;

    private final TextView messageView;
    private final View.OnClickListener confirmListener = new ConfirmClickListener(this);
    private final View.OnClickListener cancelListener = new CancelClickListener(this);

    final AlertDialog dialog;
    final Context context;
    private String message;

    public ConfirmDialog(final Context context) {
        this.context = context;
        final View view = LayoutInflater.from(this.context).inflate(R.layout
                .view_dialog_common_confirm, null);
        messageView = (TextView) view.findViewById(R.id.common_confirm_title);
        confirmView = (TextView) view.findViewById(R.id.common_confirm_confirm);
        cancelView = (TextView) view.findViewById(R.id.common_confirm_cancel);

        // Showing the builder's dialog creates its window, so setContentView and the window
        // attributes below take effect; hide keeps it invisible until show is called.
        dialog = new AlertDialog.Builder(this.context).show();
        dialog.hide();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        // The dialog spans the display's full pixel width, for example 1080 on a 1080x1920 screen.
        params.width = metrics.widthPixels;
        dialog.getWindow().setAttributes(params);

        confirmView.setOnClickListener(confirmListener);
        cancelView.setOnClickListener(cancelListener);
    }

    public void show() {
        // Any exception from showing is printed and swallowed, so callers never see a failure
        // here.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessage(final String msg) {
        this.message = msg;
        messageView.setText(msg);
    }

    public void dismiss() {
        dialog.cancel();
    }
}
