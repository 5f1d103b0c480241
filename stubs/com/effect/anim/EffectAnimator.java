// Stand-in for the capture-feedback effect library com.effect.anim (not served, unknown): plays its
// effect once on a view added over the container it is attached to.
package com.effect.anim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class EffectAnimator {
    private final Context context;
    private DefaultEffect effect;
    private ViewGroup container;
    private View layer;

    EffectAnimator(Context context) {
        this.context = context;
    }

    public void setEffect(DefaultEffect effect) {
        this.effect = effect;
    }

    public void attachTo(ViewGroup container) {
        this.container = container;
    }

    public boolean isPrepared() {
        return layer != null;
    }

    /** Adds the effect's layer over the container. */
    public void prepare() {
        layer = new View(context);
        container.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void start() {
        effect.play(layer);
    }
}
