// Stand-in for DanmakuFlameMaster's danmaku source/context (not served): a() gives the danmaku list.
package master.flame.danmaku.b.b;

import master.flame.danmaku.b.a.k;

public abstract class a_2 {
    protected abstract k a();
}
