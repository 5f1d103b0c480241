/*
 * The control posts this with a delay; running it hides the play bar, then every panel.
 */
package com.letv.commonplayer.player.control;

/**
 * 隐藏播放栏及控制面板
 */
final class PlayerStateRunnable implements Runnable {
	final BasePlayerControl control;

	PlayerStateRunnable(BasePlayerControl control) {
		this.control = control;
	}

	@Override
	public final void run() {
		control.playerView.setPlayBarVisible(false);
		control.hideAllPanels();
	}
}
