// Stand-in for DanmakuFlameMaster's DanmakuView (not served; a renderer): draws nothing and keeps the
// danmakus it is given, in order, in shown.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.a.aa;
import master.flame.danmaku.a.w;
import master.flame.danmaku.b.a.c_2;
import master.flame.danmaku.b.b.a_2;

public class DanmakuView extends View implements aa {
    public final List<c_2> shown = new ArrayList<c_2>();
    private w callback;
    private boolean prepared;
    private long startTime;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean a() {
        return prepared;
    }

    public void b() {
    }

    public void c() {
    }

    public long d() {
        return startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
    }

    public void e() {
        startTime = System.currentTimeMillis();
    }

    public void f() {
        prepared = false;
        shown.clear();
    }

    public void g() {
        startTime = 0;
    }

    public void a(w callback) {
        this.callback = callback;
    }

    /**
     * Prepares at once and calls the callback on the calling thread, while the library prepares on
     * its own thread and calls back later.
     */
    public void a(a_2 context) {
        prepared = true;
        if (callback != null) {
            callback.a();
        }
    }

    public void a(c_2 danmaku) {
        shown.add(danmaku);
    }
}
