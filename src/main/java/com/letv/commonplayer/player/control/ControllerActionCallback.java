/*
 * Relays tip-view button presses to the controller. The switch button is offered to the panel
 * listeners as a full-screen click, and retry goes to the controller's next listener if one is
 * set.
 */
package com.letv.commonplayer.player.control;

import java.util.Iterator;

import com.letv.commonplayer.player.panel.PlayerPanelListener;
import com.letv.commonplayer.player.tip.TipListener;

final class ControllerActionCallback
		implements TipListener {
	ControllerActionCallback(PlayerController controller) {
		this.controller = controller;
	}

	final PlayerController controller;

	@Override
	public final void onSwitchClicked() {
		// Listeners are asked in list order, and the first one that returns true stops the rest.
		Iterator iterator = this.controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onFullScreenClick()) {
				break;
			}
		}

	}

	@Override
	public final void onRetryClicked() {
		if (this.controller.nextListener != null) {
			this.controller.nextListener.onEvent();
		}

	}
}
