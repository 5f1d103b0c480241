/*
 * Scales pixel sizes designed for a 1080×1920 portrait screen to the current device. The factors
 * and design-size flags are static fields set only by the private constructor, which getInstance
 * runs when no instance exists yet. Until then the factors stay 1 and both flags stay true, so
 * scaleView and scaleChildren do nothing and scaleDimension only truncates to int. scaleView and
 * scaleChildren both lead into applyScale, which picks a mode per view (a ScaleModeProvider view
 * overrides the caller's mode) and rewrites layout sizes, margins, padding and minimum sizes in
 * place. Minimum sizes come from public getters, or by reflection on SDK 15 and below.
 */
package com.letv.mobile.core.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.mobile.core.util.ReflectionUtils;

/**
 * 屏幕适配器
 * 以1080*1920为设计尺寸，按比例缩放到不同的机型
 */
public final class ScreenScaler {
    /**
     * Portrait width and height of the display after normalization; they start at the design size
     * and are replaced only by the constructor.
     */
    private static float screenWidth = 1080f;
    private static float screenHeight = 1920f;
    /**
     * True when the matching screen side equals the design size exactly; when both hold,
     * isScaleDisabled turns all view scaling off.
     */
    private static boolean isDesignWidth = true;
    private static boolean isDesignHeight = true;
    /**
     * Ratio of screen side to design side, e.g. 720/1080 ≈ 0.667 for a 720-pixel-wide screen; 1
     * until the constructor runs.
     */
    private static float widthScale = 1f;
    private static float heightScale = 1f;
    /**
     * Its construction is what matters, since every scaling method reads the static fields rather
     * than the instance.
     */
    private static ScreenScaler instance;

    /**
     * Reads the default display's metrics and recomputes every static field; runs from getInstance
     * when no instance exists yet.
     */
    private ScreenScaler(Context context) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        final WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = wm.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);

        // The shorter side is always treated as width, so starting in landscape yields the same
        // factors as portrait; e.g. 1920×1080 gives width 1080 and height 1920.
        if (displayMetrics.widthPixels <= displayMetrics.heightPixels) {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = normalizeDesignHeight(displayMetrics.heightPixels);
        } else {// 兼容横屏
            screenWidth = displayMetrics.heightPixels;
            screenHeight = normalizeDesignHeight(displayMetrics.widthPixels);
        }
        // Exact float comparison holds here because both values come from integer pixel counts.
        isDesignWidth = screenWidth == 1080f;
        isDesignHeight = screenHeight == 1920f;
        // Example: a 720×1280 screen gives widthScale 0.667 and heightScale 0.667; a 1080×2340
        // screen gives 1 and 1.219.
        widthScale = screenWidth / 1080f;
        heightScale = screenHeight / 1920f;
    }

    /**
     * 尺寸进行缩放，小于0时返回0
     */
    public static int scaleDimension(float dimension) {
        int result = 0;
        // Negative input returns 0; other input is cast to int, dropping the fraction, before any
        // scaling.
        if (dimension < 0) {
            return result;
        }
        // Always uses the global mode; a ScaleModeProvider has no effect here because no view is
        // involved.
        ScaleMode mode = ScaleConfig.defaultMode;
        switch (mode) {
            case BASED_ON_WIDTH:
                // An exact design width means a factor of 1, so the truncated value is returned
                // without rounding.
                if (isDesignWidth) {
                    return (int) dimension;
                }
                result = scaleWidth((int) dimension);
                break;
            case BASED_ON_HEIGHT:
                if (isDesignHeight) {
                    return (int) dimension;
                }
                result = scaleHeight((int) dimension);
                break;
            case BASED_ON_WIDTH_AND_HEIGHT:
                if (isScaleDisabled()) {
                    return (int) dimension;
                }

                // Picks the smaller factor so the result fits both axes; e.g. on 1080×2340
                // widthScale 1 is below heightScale 1.219, so scaleWidth is used and 100 stays
                // 100.
                result = widthScale >= heightScale ? scaleHeight((int) dimension) : scaleWidth((int) dimension);
                break;
            default:
                result = (int) dimension;
                break;
        }

        return result;
    }

    /**
     * 高度尺寸进行缩放
     */
    public static int scaleHeight(int dimension) {
        // Rounds to nearest; e.g. heightScale 0.667 on a 1280-pixel-tall screen maps 90 to 60.
        // Unlike scaleDimension it neither checks the design flag nor rejects negatives.
        return Math.round(dimension * heightScale);
    }

    /**
     * Builds the instance from the application context on first use; callers need it for the side
     * effect of setting the static factors, so it has to run before the first scaling call.
     */
    public static ScreenScaler getInstance() {
        if (instance == null) {
            Context context = AppContext.getContext();
            if (instance == null) {
                instance = new ScreenScaler(context);
            }
            return instance;
        } else {
            return instance;
        }
    }

    @SuppressLint("NewApi")
    private static Integer getTextMinWidth(TextView textView) {
        Integer minWidth = 0;
        // SDK 15 and below read the private field by reflection; if that throws, the current
        // laid-out width is used instead, which is 0 before layout.
        if (isLegacyDevice()) {
            try {
                minWidth = (Integer) ReflectionUtils
                        .getFieldValue(TextView.class
                                .getDeclaredField("mMinWidth"), textView);
            } catch (Exception e) {
                minWidth = textView.getWidth();
            }
        } else {
            minWidth = textView.getMinWidth();
        }
        return minWidth;
    }

    /**
     * 针对View进行缩放
     */
    public static void scaleView(View view) {
        // Uses the global mode as the fallback; a view implementing ScaleModeProvider can still
        // override it.
        applyScale(view, ScaleConfig.defaultMode);
    }

    /**
     * Mutates the view's own LayoutParams and padding in place, so calling it twice on the same
     * view applies the factor twice; each view should be scaled exactly once.
     */
    private static void applyScale(View view, ScaleMode mode) {
        if (view == null || isScaleDisabled()) {
            return;
        }
        // A mode supplied by the view itself takes precedence over the passed-in mode.
        mode = resolveScaleMode(view, mode);
        // Views with no LayoutParams skip size and margin scaling but still get padding and
        // minimum sizes scaled below.
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            int height = lp.height;
            int width = lp.width;
            switch (mode) {
                case BASED_ON_WIDTH:
                    // Only positive sizes are scaled, so MATCH_PARENT, WRAP_CONTENT and 0 pass
                    // through; in this mode both axes use widthScale, e.g. 300×150 on a 720-wide
                    // screen becomes 200×100.
                    if (height > 0 && !isDesignWidth) {
                        height = scaleWidth(height);
                        lp.height = height;
                    }
                    if (width > 0 && !isDesignWidth) {
                        width = scaleWidth(width);
                        lp.width = width;
                    }
                    break;
                // Both axes use heightScale, which keeps the designed aspect ratio.
                case BASED_ON_HEIGHT:
                    if (height > 0 && !isDesignHeight) {
                        height = scaleHeight(height);
                        lp.height = height;
                    }
                    if (width > 0 && !isDesignHeight) {
                        width = scaleHeight(width);
                        lp.width = width;
                    }
                    break;
                // Each axis uses its own factor, so the designed aspect ratio can change.
                case BASED_ON_WIDTH_AND_HEIGHT:
                    if (height > 0 && !isDesignHeight) {
                        height = scaleHeight(height);
                        lp.height = height;
                    }
                    if (width > 0 && !isDesignWidth) {
                        width = scaleWidth(width);
                        lp.width = width;
                    }
                    break;
                default:
                    break;
            }

            // Margins are scaled whenever they are nonzero, so negative margins are scaled too,
            // unlike sizes and padding, which must be positive.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                if (mlp != null) {
                    if (!isScaleDisabled()) {
                        switch (mode) {
                            // Horizontal and vertical margins both use widthScale, matching how
                            // sizes are scaled in this mode.
                            case BASED_ON_WIDTH: {
                                if (!isDesignWidth) {
                                    if (mlp.leftMargin != 0) {
                                        mlp.leftMargin = scaleWidth(mlp.leftMargin);
                                    }
                                    if (mlp.rightMargin != 0) {
                                        mlp.rightMargin = scaleWidth(mlp.rightMargin);
                                    }
                                    if (mlp.topMargin != 0) {
                                        mlp.topMargin = scaleWidth(mlp.topMargin);
                                    }
                                    if (mlp.bottomMargin != 0) {
                                        mlp.bottomMargin = scaleWidth(mlp.bottomMargin);
                                    }
                                }
                                break;
                            }
                            case BASED_ON_HEIGHT: {
                                if (!isDesignHeight) {
                                    if (mlp.leftMargin != 0) {
                                        mlp.leftMargin = scaleHeight(mlp.leftMargin);
                                    }
                                    if (mlp.rightMargin != 0) {
                                        mlp.rightMargin = scaleHeight(mlp.rightMargin);
                                    }
                                    if (mlp.topMargin != 0) {
                                        mlp.topMargin = scaleHeight(mlp.topMargin);
                                    }
                                    if (mlp.bottomMargin != 0) {
                                        mlp.bottomMargin = scaleHeight(mlp.bottomMargin);
                                    }
                                }
                                break;
                            }
                            // Left and right margins follow widthScale and top and bottom follow
                            // heightScale; each pair is skipped when its side already matches the
                            // design.
                            case BASED_ON_WIDTH_AND_HEIGHT: {
                                if (!isDesignWidth) {
                                    if (mlp.leftMargin != 0) {
                                        mlp.leftMargin = scaleWidth(mlp.leftMargin);
                                    }
                                    if (mlp.rightMargin != 0) {
                                        mlp.rightMargin = scaleWidth(mlp.rightMargin);
                                    }
                                }
                                if (!isDesignHeight) {
                                    if (mlp.topMargin != 0) {
                                        mlp.topMargin = scaleHeight(mlp.topMargin);
                                    }
                                    if (mlp.bottomMargin != 0) {
                                        mlp.bottomMargin = scaleHeight(mlp.bottomMargin);
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        }

        // Padding is read first, scaled into locals and written back in one setPadding call at the
        // end.
        if (view != null && !isScaleDisabled()) {
            // scale padding
            int leftPadding = view.getPaddingLeft();
            int topPadding = view.getPaddingTop();
            int rightPadding = view.getPaddingRight();
            int bottomPadding = view.getPaddingBottom();
            int width, height;
            switch (mode) {
                case BASED_ON_WIDTH:
                    if (!isDesignWidth) {
                        // Only positive padding is scaled; 0 stays 0.
                        if (leftPadding > 0) {
                            leftPadding = scaleWidth(leftPadding);
                        }
                        if (rightPadding > 0) {
                            rightPadding = scaleWidth(rightPadding);
                        }
                        // Minimum sizes use the same factor as padding; a TextView keeps its own
                        // minimum width and height apart from the View ones, so those are scaled
                        // separately.
                        width = getViewMinWidth(view);
                        if (width > 0) {
                            view.setMinimumWidth(scaleWidth(width));
                        }
                        if (view instanceof TextView) {
                            width = getTextMinWidth((TextView) view);
                            if (width > 0) {
                                width = scaleWidth(width);
                                ((TextView) view).setMinWidth(width);
                            }
                        }

                        if (bottomPadding > 0) {
                            bottomPadding = scaleWidth(bottomPadding);
                        }
                        if (topPadding > 0) {
                            topPadding = scaleWidth(topPadding);
                        }
                        height = getViewMinHeight(view);
                        if (height > 0) {
                            view.setMinimumHeight(scaleWidth(height));
                        }
                        if (view instanceof TextView) {
                            height = getTextMinHeight((TextView) view);
                            if (height > 0) {
                                height = scaleWidth(height);
                                ((TextView) view).setMinHeight(height);
                            }
                        }
                    }
                    break;
                case BASED_ON_HEIGHT:
                    if (!isDesignHeight) {
                        if (leftPadding > 0) {
                            leftPadding = scaleHeight(leftPadding);
                        }
                        if (rightPadding > 0) {
                            rightPadding = scaleHeight(rightPadding);
                        }
                        width = getViewMinWidth(view);
                        if (width > 0) {
                            view.setMinimumWidth(scaleHeight(width));
                        }
                        if (view instanceof TextView) {
                            width = getTextMinWidth((TextView) view);
                            if (width > 0) {
                                width = scaleHeight(width);
                                ((TextView) view).setMinWidth(width);
                            }
                        }

                        if (bottomPadding > 0) {
                            bottomPadding = scaleHeight(bottomPadding);
                        }
                        if (topPadding > 0) {
                            topPadding = scaleHeight(topPadding);
                        }

                        height = getViewMinHeight(view);
                        if (height > 0) {
                            view.setMinimumHeight(scaleHeight(height));
                        }
                        if (view instanceof TextView) {
                            height = getTextMinHeight((TextView) view);
                            if (height > 0) {
                                height = scaleHeight(height);
                                ((TextView) view).setMinHeight(height);
                            }
                        }
                    }
                    break;
                case BASED_ON_WIDTH_AND_HEIGHT:
                    // Horizontal padding and minimum width use widthScale, while vertical padding
                    // and minimum height use heightScale; each group is skipped when its side
                    // matches the design.
                    if (!isDesignWidth) {
                        if (leftPadding > 0) {
                            leftPadding = scaleWidth(leftPadding);
                        }
                        if (rightPadding > 0) {
                            rightPadding = scaleWidth(rightPadding);
                        }
                        width = getViewMinWidth(view);
                        if (width > 0) {
                            view.setMinimumWidth(scaleWidth(width));
                        }
                        if (view instanceof TextView) {
                            width = getTextMinWidth((TextView) view);
                            if (width > 0) {
                                width = scaleWidth(width);
                                ((TextView) view).setMinWidth(width);
                            }
                        }
                    }
                    if (!isDesignHeight) {
                        if (bottomPadding > 0) {
                            bottomPadding = scaleHeight(bottomPadding);
                        }
                        if (topPadding > 0) {
                            topPadding = scaleHeight(topPadding);
                        }

                        height = getViewMinHeight(view);
                        if (height > 0) {
                            view.setMinimumHeight(scaleHeight(height));
                        }
                        if (view instanceof TextView) {
                            height = getTextMinHeight((TextView) view);
                            if (height > 0) {
                                height = scaleHeight(height);
                                ((TextView) view).setMinHeight(height);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            // Also runs in the default case, where it writes back the values just read.
            view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
    }

    /**
     * 针对ViewGroup进行缩放, 只缩放直接子元素
     */
    public static void scaleChildren(ViewGroup viewGroup) {
        // The group's own mode, if it provides one, becomes the fallback for every child, and each
        // child can still override it.
        final ScaleMode mode = resolveScaleMode(viewGroup, ScaleConfig.defaultMode);
        if (viewGroup == null || isScaleDisabled()) {
            return;
        }
        // Only direct children are scaled; nested groups need their own scaleChildren call.
        final int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            applyScale(viewGroup.getChildAt(i), mode);
        }
    }

    /**
     * A provider that returns null falls back to the given mode; a null view is not a provider and
     * also gets the fallback.
     */
    private static ScaleMode resolveScaleMode(View view, ScaleMode fallback) {
        if (view instanceof ScaleModeProvider) {
            final ScaleMode mode = ((ScaleModeProvider) view).getScaleMode();
            return mode == null ? fallback : mode;
        }
        return fallback;
    }

    /**
     * True only when both normalized sides equal 1080×1920, or before the constructor has run.
     */
    private static boolean isScaleDisabled() {
        return isDesignHeight && isDesignWidth;
    }

    /**
     * Example: heights of 672, 696 or 720 all become 720, giving heightScale 0.375; 671 and 721
     * pass through unchanged.
     */
    private static int normalizeDesignHeight(int heightPixels) {
        // 高度在672~720之间的统一按720处理
        int height = heightPixels;
        if (heightPixels >= 672 && heightPixels <= 720) {
            height = 720;
        }
        return height;
    }

    @SuppressLint("NewApi")
    private static Integer getViewMinWidth(View view) {
        Integer minWidth;
        // Same pattern as getTextMinWidth: reflection on SDK 15 and below with the current width
        // as fallback, otherwise getMinimumWidth.
        if (isLegacyDevice()) {
            try {
                minWidth = (Integer) ReflectionUtils
                        .getFieldValue(View.class.getDeclaredField("mMinWidth"), view);
            } catch (Exception e) {
                minWidth = view.getWidth();
            }
        } else {
            minWidth = view.getMinimumWidth();
        }
        return minWidth;
    }

    @SuppressLint("NewApi")
    private static Integer getViewMinHeight(View view) {
        Integer minHeight = 0;
        // The reflection path falls back to the laid-out height, which is 0 before layout, so
        // scaling is then skipped.
        if (isLegacyDevice()) {
            try {
                minHeight = (Integer) ReflectionUtils.getFieldValue(View.class.getDeclaredField("mMinHeight"),
                        view);
            } catch (Exception e) {
                minHeight = view.getHeight();
            }
        } else {
            minHeight = view.getMinimumHeight();
        }
        return minHeight;
    }

    @SuppressLint("NewApi")
    private static Integer getTextMinHeight(TextView textView) {
        Integer minHeight = 0;
        if (isLegacyDevice()) {
            try {
                // Reads the TextView field named mMinimum; any failure falls back to the view's
                // current height.
                minHeight = (Integer) ReflectionUtils.getFieldValue(TextView.class
                        .getDeclaredField("mMinimum"), textView);
            } catch (Exception e) {
                minHeight = textView.getHeight();
            }
        } else {
            minHeight = textView.getMinHeight();
        }
        return minHeight;
    }

    /**
     * SDK 15 and below take the reflection paths; above that the public minimum-size getters,
     * added in API 16, are used.
     */
    private static boolean isLegacyDevice() {
        return DeviceUtils.getSdkVersion() <= 15;
    }

    /**
     * Rounds to nearest; e.g. widthScale 0.667 maps 45 to 30 and 1 to 1, so small sizes stay
     * nonzero until the product falls below 0.5.
     */
    private static int scaleWidth(int width) {
        return Math.round(width * widthScale);
    }
}
