package com.letv.android.letvlive.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager that remembers the view of each position and the transition effect it is given, and
 * tells the handler it is given of each selected page.
 */
public class JazzyViewPager extends ViewPager {
    /**
     * The outline colour OutlineContainer draws with.
     */
    public static int outlineColor = Color.WHITE;

    private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();
    private TransitionEffect effect = TransitionEffect.Standard;
    private Handler handler;

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A selected page is reported to the handler as 1011, which takes that page's index and caption.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (handler != null) {
                    handler.sendEmptyMessage(1011);
                }
            }
        });
    }

    public final void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public final void init() {
        objects.clear();
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void setObjectForPosition(Object object, int position) {
        objects.put(Integer.valueOf(position), object);
    }

    public final View getViewForPosition(int position) {
        Object object = objects.get(Integer.valueOf(position));
        return object instanceof View ? (View) object : null;
    }
}
