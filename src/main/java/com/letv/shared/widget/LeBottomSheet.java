/*
 * Builds a bottom dialog from one inflated layout that every styled setStyle call refills. Each
 * such call sets the title, subtitle, progress bar and checkbox, rebuilds the button row and
 * installs the layout as content. The shorter setStyle overloads fill the rest with defaults.
 * setStyle(View) swaps in a caller's view, after which the getters still return the inflated
 * layout's widgets, which are then off screen.
 */
package com.letv.shared.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.R;

/**
 * A dialog at the bottom of the screen: either a view of the caller's, or a title, a subtitle, a
 * checkbox and one button per text, the n-th bound to the n-th listener. Style 6 shows a progress
 * bar under the title.
 */
public class LeBottomSheet extends Dialog {
    private static final int STYLE_PROGRESS = 6;

    private final View sheetView;
    private final TextView title;
    private final TextView subTitle;
    private final ProgressBar progressBar;
    private final CheckBox checkBox;
    private final LinearLayout buttons;

    public LeBottomSheet(Context context) {
        super(context);
        // Dropping the title bar has to come before any content is set on the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheetView = View.inflate(context, R.layout.le_bottom_sheet, null);
        title = (TextView) sheetView.findViewById(R.id.le_bottom_sheet_title);
        subTitle = (TextView) sheetView.findViewById(R.id.le_bottom_sheet_subtitle);
        progressBar = (ProgressBar) sheetView.findViewById(R.id.le_bottom_sheet_progress);
        checkBox = (CheckBox) sheetView.findViewById(R.id.le_bottom_sheet_check);
        buttons = (LinearLayout) sheetView.findViewById(R.id.le_bottom_sheet_buttons);
        // Pins the dialog's window to the bottom edge for whatever content is set later.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setStyle(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setStyle(View.OnClickListener first, View.OnClickListener second,
            View.OnClickListener third, String[] buttonTexts, String subTitleText, String titleText) {
        // Style 0, no checkbox, the buttons' own colour and the title shown.
        setStyle(0, first, second, third, buttonTexts, subTitleText, titleText, null, 0, true);
    }

    public void setStyle(int style, View.OnClickListener first, View.OnClickListener second,
            String[] buttonTexts, boolean showTitle) {
        // Passes no third listener and null title, subtitle and check text. The checkbox is
        // therefore hidden, and a third button, if any, does nothing when clicked.
        setStyle(style, first, second, null, buttonTexts, null, null, null, 0, showTitle);
    }

    /**
     * buttonColor 0 keeps the buttons' own colour; checkText null hides the checkbox.
     */
    public void setStyle(int style, View.OnClickListener first, View.OnClickListener second,
            View.OnClickListener third, String[] buttonTexts, String subTitleText, String titleText,
            String checkText, int buttonColor, boolean showTitle) {
        title.setText(titleText);
        // showTitle governs the title and subtitle together.
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        subTitle.setText(subTitleText);
        subTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(style == STYLE_PROGRESS ? View.VISIBLE : View.GONE);
        checkBox.setText(checkText);
        checkBox.setVisibility(checkText == null ? View.GONE : View.VISIBLE);
        View.OnClickListener[] listeners = {first, second, third};
        // Clearing the row first keeps repeated calls from stacking buttons.
        buttons.removeAllViews();
        for (int i = 0; buttonTexts != null && i < buttonTexts.length; i++) {
            Button button = new Button(getContext());
            button.setText(buttonTexts[i]);
            // buttonColor is a colour value, not a resource id. Since 0 means keep, fully
            // transparent text cannot be requested.
            if (buttonColor != 0) {
                button.setTextColor(buttonColor);
            }
            // Only three listeners exist: with texts {"A", "B", "C", "D"} the fourth button gets
            // null and does nothing on click.
            button.setOnClickListener(i < listeners.length ? listeners[i] : null);
            buttons.addView(button);
        }
        // Installs the inflated layout again on every call, replacing any view set by
        // setStyle(View).
        setStyle(sheetView);
    }

    /**
     * The first button, the one bound to the first listener; null before setStyle gave one.
     */
    public Button getBtn_confirm() {
        return (Button) buttons.getChildAt(0);
    }

    public void setCheckIsOn(boolean on) {
        checkBox.setChecked(on);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Shows the sheet.
     */
    public void appear() {
        show();
    }
}
