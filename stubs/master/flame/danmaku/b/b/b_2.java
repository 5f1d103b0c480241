// Stand-in for DanmakuFlameMaster's danmaku factory (not served).
package master.flame.danmaku.b.b;

import master.flame.danmaku.b.a.c_2;

public final class b_2 {
    private b_2() {
    }

    /**
     * Any type gives an item here, unlike the library, which returns null for unknown types.
     */
    public static c_2 a(int type) {
        c_2 danmaku = new c_2();
        danmaku.type = type;
        return danmaku;
    }

    public static void a(c_2 danmaku, CharSequence text) {
        danmaku.b = text;
    }
}
