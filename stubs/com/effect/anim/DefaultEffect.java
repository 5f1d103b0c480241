// Stand-in for the capture-feedback effect library com.effect.anim (not served, unknown): the default
// effect, a white flash that fades out.
package com.effect.anim;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class DefaultEffect {
    void play(View layer) {
        layer.setBackgroundColor(Color.WHITE);
        AlphaAnimation flash = new AlphaAnimation(1f, 0f);
        flash.setDuration(300);
        flash.setFillAfter(true);
        layer.startAnimation(flash);
    }
}
