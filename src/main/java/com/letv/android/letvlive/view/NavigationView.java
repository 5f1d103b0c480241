/*
 * A RelativeLayout that, once inflated from XML, holds a reference to its child with id
 * widget_text_view; its constructors only pass their arguments to RelativeLayout.
 */
package com.letv.android.letvlive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;

public class NavigationView extends RelativeLayout {

    private TextView titleView;

    public NavigationView(Context context) {
        super(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // findViewById returns null when no such child exists, leaving titleView null.
        titleView = (TextView) findViewById(R.id.widget_text_view);
    }

}
