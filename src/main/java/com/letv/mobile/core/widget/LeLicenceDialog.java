/*
 * Inflates the le_licence_dialog layout, finds its five views once in the constructor and hides
 * some of them by type. Texts and listeners are set afterwards; until then the views keep what the
 * layout gives them. One click handler serves both buttons and picks the agree or cancel listener
 * by the pressed view. Back and a touch outside go through Dialog's own cancel listener instead.
 */
package com.letv.mobile.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.letv.R;

/**
 * A dialog with a title, a text, a checkbox and an agree and a cancel button; the type tells which
 * of them it shows. Either button closes the dialog, then calls its listener.
 */
public class LeLicenceDialog extends Dialog implements View.OnClickListener {

    /**
     * COMMON shows everything; NO_TITLE hides only the title; NO_CHECKBOX hides only the checkbox;
     * the last type hides the checkbox and the cancel button but keeps the title.
     */
    public enum DialogType {
        LE_DIALOG_COMMON, LE_DIALOG_NO_TITLE, LE_DIALOG_NO_CHECKBOX, LE_DIALOG_NO_CANCEL_BTN_AND_NO_CHECKBOX
    }

    private final TextView titleView;
    private final TextView contentView;
    private final CheckBox checkBox;
    private final Button agreeButton;
    private final Button cancelButton;
    private View.OnClickListener agreeListener;
    private View.OnClickListener cancelListener;

    public LeLicenceDialog(Context context, DialogType type) {
        super(context);
        // Must come before setContentView, since a window feature can't be requested once content
        // is set; the layout's own title view replaces the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.le_licence_dialog);
        titleView = (TextView) findViewById(R.id.licence_dialog_title);
        contentView = (TextView) findViewById(R.id.licence_dialog_content);
        checkBox = (CheckBox) findViewById(R.id.licence_dialog_checkbox);
        agreeButton = (Button) findViewById(R.id.licence_dialog_agree);
        cancelButton = (Button) findViewById(R.id.licence_dialog_cancel);
        agreeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        if (type == DialogType.LE_DIALOG_NO_TITLE) {
            titleView.setVisibility(View.GONE);
        }
        if (type == DialogType.LE_DIALOG_NO_CHECKBOX || type == DialogType.LE_DIALOG_NO_CANCEL_BTN_AND_NO_CHECKBOX) {
            checkBox.setVisibility(View.GONE);
        }
        if (type == DialogType.LE_DIALOG_NO_CANCEL_BTN_AND_NO_CHECKBOX) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setDialogText(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * The ids are string resources; an unknown id throws Resources.NotFoundException.
     */
    public void setDialogText(int titleId, int contentId) {
        setDialogText(getContext().getString(titleId), getContext().getString(contentId));
    }

    public void setButtonText(String agreeText, String cancelText) {
        agreeButton.setText(agreeText);
        cancelButton.setText(cancelText);
    }

    public void setButtonText(int agreeId, int cancelId) {
        setButtonText(getContext().getString(agreeId), getContext().getString(cancelId));
    }

    public void setOnAgreeListener(View.OnClickListener listener) {
        agreeListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    /**
     * Called when the dialog is closed by back or a touch outside it.
     */
    public void setOnTouchOutCancelListener(DialogInterface.OnCancelListener listener) {
        // Calls Dialog's setOnCancelListener taking a DialogInterface.OnCancelListener, not the
        // View.OnClickListener overload above.
        setOnCancelListener(listener);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public boolean isDialogShown() {
        return isShowing();
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means a listener that shows this dialog again or opens another is not
        // undone afterwards.
        dismiss();
        // Any view other than the agree button is treated as cancel.
        View.OnClickListener listener = view == agreeButton ? agreeListener : cancelListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
