// Stand-in for DanmakuFlameMaster's text stuffer (not served): measures and draws a danmaku's text.
package master.flame.danmaku.b.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.b.a.c_2;

public class q {
    /** Draws the background. */
    public void a(c_2 danmaku, Canvas canvas, float left, float top) {
    }

    /** Measures the danmaku. */
    public void a(c_2 danmaku, TextPaint paint) {
        String text = danmaku.b == null ? "" : danmaku.b.toString();
        danmaku.r = paint.measureText(text);
        danmaku.s = paint.getTextSize();
    }

    /** Draws a line's stroke. */
    public void a(c_2 danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }

    /** Draws a line's text. */
    public void b(c_2 danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }
}
