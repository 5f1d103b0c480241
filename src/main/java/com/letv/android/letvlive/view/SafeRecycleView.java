/*
 * A RecyclerView whose stopScroll prints and then drops a NullPointerException from the base
 * method, so callers return normally.
 */
package com.letv.android.letvlive.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 重写RecyclerView，捕获stopScroll()抛出的空指针异常
 */
public class SafeRecycleView extends RecyclerView {

    public SafeRecycleView(Context context) {
        super(context);
    }

    public SafeRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void stopScroll() {
        try {
            super.stopScroll();
        } catch (NullPointerException e) {
            // Only NullPointerException is caught; any other exception from super.stopScroll still
            // reaches the caller.
            e.printStackTrace();
        }
    }
}
