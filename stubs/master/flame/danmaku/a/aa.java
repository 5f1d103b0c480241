// Stand-in for DanmakuFlameMaster's danmaku view interface (not served; a renderer): see ui.widget.DanmakuView.
package master.flame.danmaku.a;

import master.flame.danmaku.b.a.c_2;
import master.flame.danmaku.b.b.a_2;

public interface aa {
    /** Whether the view is prepared. */
    boolean a();

    void b();

    void c();

    /** Current danmaku time in ms. */
    long d();

    /** Starts showing. */
    void e();

    /** Releases the view. */
    void f();

    /** Stops the view. */
    void g();

    void a(w callback);

    /** Prepares the view with a context; the callback hears when it is ready. */
    void a(a_2 context);

    /** Adds a danmaku. */
    void a(c_2 danmaku);
}
