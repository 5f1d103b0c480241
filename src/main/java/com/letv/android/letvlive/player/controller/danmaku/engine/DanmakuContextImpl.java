/*
 * Subclass of a_2 that BarrageEngine creates once per engine and passes to the view in prepare;
 * its a() returns a new master.flame.danmaku.b.a.a.g on every call.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

final class DanmakuContextImpl extends master.flame.danmaku.b.b.a_2 {

    final BarrageEngine engine;

    DanmakuContextImpl(BarrageEngine engine) {
        this.engine = engine;
    }

    @Override
    protected final master.flame.danmaku.b.a.k a() {
        return new master.flame.danmaku.b.a.a.g();
    }
}
