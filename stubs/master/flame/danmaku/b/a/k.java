// Stand-in for DanmakuFlameMaster's danmaku list type (not served).
package master.flame.danmaku.b.a;

public interface k {
}
