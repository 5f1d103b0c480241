// Stand-in for the capture-feedback effect library com.effect.anim (not served, unknown): the factory.
package com.effect.anim;

import android.content.Context;

public final class EffectAnimators {
    private EffectAnimators() {
    }

    public static Object create(Context context) {
        return new EffectAnimator(context);
    }
}
