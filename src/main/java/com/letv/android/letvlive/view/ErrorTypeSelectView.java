/*
 * A RelativeLayout item styled on selection just like ClaritySelectView, with the same colours and
 * drawables, but finding its title and icon under the error_type_title and error_type_icon ids.
 * The lookups happen in onFinishInflate, so setTitle and setSelected need an inflated view.
 */
package com.letv.android.letvlive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;

public class ErrorTypeSelectView extends RelativeLayout {

    private TextView titleView;

    private ImageView iconView;

    public ErrorTypeSelectView(Context context) {
        super(context);
    }

    public ErrorTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorTypeSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // findViewById yields null when the inflated XML lacks these ids.
        titleView = (TextView) findViewById(R.id.error_type_title);
        iconView = (ImageView) findViewById(R.id.error_type_icon);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            iconView.setVisibility(VISIBLE);
            titleView.setTextColor(getContext().getResources().getColor(R.color.white));
            setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_clarity_item));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so siblings laid out relative to
            // it keep their place while selection toggles.
            iconView.setVisibility(INVISIBLE);
            titleView.setTextColor(getContext().getResources().getColor(R.color.noclick_white));
            setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_clarity_item_background));
        }
    }

}
