// Stand-in for DanmakuFlameMaster's view callback (not served): a() is called once the view is prepared.
package master.flame.danmaku.a;

public interface w {
    void a();
}
