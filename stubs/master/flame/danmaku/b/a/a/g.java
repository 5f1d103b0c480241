// Stand-in for DanmakuFlameMaster's default danmaku list (not served).
package master.flame.danmaku.b.a.a;

import master.flame.danmaku.b.a.k;

public class g implements k {
}
