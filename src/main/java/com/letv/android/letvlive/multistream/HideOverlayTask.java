/*
 * Hides one stream's overlay when run from the main handler. The manager keeps one instance per
 * stream index, so a pending hide can be removed and posted again. Nothing happens if the player
 * view is detached or its container has no overlay.
 */
package com.letv.android.letvlive.multistream;

import android.view.View;
import android.widget.FrameLayout;

import com.letv.android.letvlive.R;

/**
 * 播放视频时浮层延时隐藏计时器.
 * 
 * 
 */
final class HideOverlayTask implements Runnable {

	private final int index;
	final MultiStreamManager owner;

	public HideOverlayTask(MultiStreamManager owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void run() {
		FrameLayout parent = (FrameLayout) owner.playerViews[index].getParent();
		if (parent != null) {
			View overlay = parent.findViewById(R.id.multi_stream_overlay);
			if (overlay != null) {
				overlay.setVisibility(View.GONE);
			}
		}
	}
}
