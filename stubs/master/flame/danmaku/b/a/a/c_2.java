// Stand-in for DanmakuFlameMaster's global display settings builder (not served): keeps the settings.
package master.flame.danmaku.b.a.a;

import java.util.HashMap;

public class c_2 {
    public static final c_2 a = new c_2();

    public q stuffer;
    public HashMap<Integer, Integer> maxLines;
    public HashMap<Integer, Boolean> overlapping;

    /**
     * The style values are ignored here, while the library's builder keeps and applies them.
     */
    public c_2 a(float[] style) {
        return this;
    }

    public c_2 a() {
        return this;
    }

    public c_2 b() {
        return this;
    }

    public c_2 c() {
        return this;
    }

    public c_2 a(q stuffer) {
        this.stuffer = stuffer;
        return this;
    }

    public c_2 a(HashMap<Integer, Integer> maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public c_2 b(HashMap<Integer, Boolean> overlapping) {
        this.overlapping = overlapping;
        return this;
    }
}
