package com.letv.shared;

/**
 * The styleable ids of the shared widgets; the other resource types stand in the flat R$ files.
 */
public final class R {
    public static final class styleable {
        public static final int[] LeGlowDelegate = com.letv.R.styleable.LeGlowDelegate;
        public static final int LeGlowDelegate_leGlowEnabledAnim = com.letv.R.styleable.LeGlowDelegate_leGlowEnabledAnim;
        public static final int LeGlowDelegate_leGlowPressColor = com.letv.R.styleable.LeGlowDelegate_leGlowPressColor;
        public static final int LeGlowDelegate_leGlowPressScaleMultiple = com.letv.R.styleable.LeGlowDelegate_leGlowPressScaleMultiple;
        public static final int LeGlowDelegate_leGlowPressScaleAlpha = com.letv.R.styleable.LeGlowDelegate_leGlowPressScaleAlpha;
        public static final int[] LeBlurView = com.letv.R.styleable.LeBlurView;
        public static final int LeBlurView_le_blur_radius = com.letv.R.styleable.LeBlurView_le_blur_radius;
    }
}
