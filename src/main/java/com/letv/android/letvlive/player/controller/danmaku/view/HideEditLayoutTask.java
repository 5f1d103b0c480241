/*
 * Runnable that sets its layout to GONE. DanmakuEditLayout posts it with a delay from dismiss and
 * cancels it in setVisibility.
 */
package com.letv.android.letvlive.player.controller.danmaku.view;

import android.view.View;

final class HideEditLayoutTask implements Runnable {
	private final DanmakuEditLayout layout;

	HideEditLayoutTask(DanmakuEditLayout danmakuEditLayout) {
		layout = danmakuEditLayout;
	}

	@Override
	public final void run() {
		layout.setVisibility(View.GONE);
	}
}
