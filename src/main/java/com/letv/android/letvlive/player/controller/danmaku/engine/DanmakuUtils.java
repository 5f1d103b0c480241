/*
 * Static helpers for danmaku: avatar bitmap shaping (stretch to 100×100 and clip to a circle), the
 * user's send settings in the "barrage_setting" preference file, padding for one's own items, and
 * the rule that turns font size into text size. The context is taken from AppContext when the
 * class loads, so AppContext must be ready before first use.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.util.DensityUtils2;
import com.letv.android.letvlive.util.PreferenceUtils;
import com.letv.mobile.core.util.AppContext;

/**
 * 弹幕化工具方法
 *
 */
public final class DanmakuUtils {

    private static Context context = AppContext.getContext();

    /**
     * Keys are resolved color ints, so two resources with the same value share one entry and the
     * later put wins.
     */
    private static SparseArray<String> colorTags = new SparseArray<>();

    static {
        colorTags.put(context.getResources().getColor(R.color.danmaku_color_blue), "");
        colorTags.put(context.getResources().getColor(R.color.danmaku_color_black), "");
        colorTags.put(context.getResources().getColor(R.color.danmaku_color_orange), "");
        colorTags.put(context.getResources().getColor(R.color.danmaku_color_pink), "");
        colorTags.put(context.getResources().getColor(R.color.danmaku_color_white), "ffffff");
        colorTags.put(context.getResources().getColor(R.color.danmaku_color_green), "");
    }

    /**
     * Draws a black rounded rectangle with radius width/2 on a transparent ARGB_8888 canvas. It
     * then draws the source with SRC_IN, which keeps source pixels only inside that shape. A
     * 100×100 input gives a circle of radius 50, and integer division turns width 101 into radius
     * 50.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        float roundPx = bitmap.getWidth() / 2;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap scaleBitmap(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own to 100 px, so aspect ratio is not kept; for example,
        // 200×100 scales by 0.5 and 1.0.
        matrix.postScale(100f / width, 100f / height);
        // 得到新的图片
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }

    public static String getBarrageContent() {
        return (String) PreferenceUtils.getPreference(context, "barrage_setting", "barrage_content", "");
    }

    public static void setPosition(int position) {
        PreferenceUtils.putPreference(context, "barrage_setting", "position", position);
    }

    public static void setFontSize(String size) {
        PreferenceUtils.putPreference(context, "barrage_setting", "font_size", size);
    }

    public static int getPosition() {
        // Default 4, which BarrageEngine maps to type 1; the stored value is cast to Integer.
        return (Integer) PreferenceUtils.getPreference(context, "barrage_setting", "position", 4);
    }

    public static String getFontSize() {
        // Default "", which getTextSize turns into 30.
        return (String) PreferenceUtils.getPreference(context, "barrage_setting", "font_size", "");
    }

    public static void setFontColor(int color) {
        PreferenceUtils.putPreference(context, "barrage_setting", "font_color", color);
    }

    public static int getFontColor() {
        // Default is the danmaku_color_white resource color.
        return (Integer) PreferenceUtils.getPreference(context, "barrage_setting", "font_color", context.getResources().getColor(R.color.danmaku_color_white));
    }

    public static int getDefaultFontColor() {
        return (int) context.getResources().getColor(R.color.danmaku_color_white);
    }

    /**
     * Sets p and o to 3 dp and m and n to 8 dp. OwnDanmakuStyle adds p and o to s and m and n to r
     * when measuring, and shifts text by o and m when drawing.
     */
    public static void applyPadding(master.flame.danmaku.b.a.c_2 cacheStuffer) {
        cacheStuffer.p = DensityUtils2.dpToPx(3);
        cacheStuffer.o = DensityUtils2.dpToPx(3);
        cacheStuffer.m = DensityUtils2.dpToPx(8);
        cacheStuffer.n = DensityUtils2.dpToPx(8);
    }

    public static float getTextSize(String size) {
        // Only the empty string gives 30; any other value, null included, gives 25.
        return "".equals(size) ? 30f : 25f;
    }

}
