/*
 * Callback handed to the view in BarrageEngine.prepare; a() calls e() on the engine's danmakuView
 * field as it stands at call time.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import master.flame.danmaku.a.w;

final class DanmakuViewCallback implements w {
	final BarrageEngine engine;

	DanmakuViewCallback(final BarrageEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void a() {
		engine.danmakuView.e();
	}
}
