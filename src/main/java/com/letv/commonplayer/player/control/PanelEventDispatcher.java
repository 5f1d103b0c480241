/*
 * Installed as the panel's listener, it turns each panel event into a chain of responsibility over
 * the controller's panelListeners list. For most events it first calls controller.show(true),
 * which shows the panel and restarts the five-second auto-hide. It then offers the event to each
 * listener in list order, stopping at the first that returns true. If no listener claims the
 * event, the PlayerPanelListener base method decides the result. Seek, volume-drag, theatre and
 * time-line events skip the show step, and the lock click goes to the controller's next listener
 * instead of the list.
 */
package com.letv.commonplayer.player.control;

import android.widget.SeekBar;

import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.model.PlayItem.StreamCodeInfo;
import com.letv.commonplayer.player.panel.PlayerPanelListener;

import java.util.Iterator;

/**
 * Keeps no listener state of its own; the listeners are read from the controller at each event, so
 * additions or removals between events apply to the next one.
 */
final class PanelEventDispatcher extends PlayerPanelListener {

	PanelEventDispatcher(PlayerController controller) {
		this.controller = controller;
 }

	final PlayerController controller;

	@Override
	public final boolean onBackClick() {
		// Showing the panel before dispatch keeps it on screen while the user interacts;
		// show(true) cancels any pending hide and reposts it 5000 ms later.
		controller.show(true);
		boolean handled = false;
		// The list is an ArrayList walked with its fail-fast iterator, so a listener must not add
		// or remove panel listeners inside this callback, or ConcurrentModificationException is
		// thrown.
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onBackClick()) {
				handled = true;
				break;
			}
		}

		// The base fallback runs only when every listener returned false or the list is empty;
		// with an empty list the result is whatever the base returns.
		if (!handled) {
			handled = super.onBackClick();
		}

		return handled;
	}

	@Override
	public final boolean onFullScreenClick() {
		// Follows the same show-then-dispatch pattern as onBackClick; a listener added with
		// prependPanelListener is asked first.
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onFullScreenClick()) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onFullScreenClick();
		}

		return handled;
	}

	@Override
	public final boolean onLockClick() {
		// The lock click skips both the auto-hide restart and the listener list; it fires the
		// controller's next listener, if any, and then returns the base class result.
		if (controller.nextListener != null) {
			controller.nextListener.onEvent();
		}
		return super.onLockClick();
	}

	@Override
	public final boolean onNameClick() {
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onNameClick()) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onNameClick();
		}

		return handled;
	}

	@Override
	public final boolean onNextClick() {
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onNextClick()) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onNextClick();
		}

		return handled;
	}

	@Override
	public final boolean onOptionSelected(Object option) {
		// The option object is passed unchanged to each listener; its type is agreed between the
		// panel and the listeners, not checked here.
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onOptionSelected(option)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onOptionSelected(option);
		}

		return handled;
	}

	@Override
	public final boolean onPlayPauseClick() {
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onPlayPauseClick()) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onPlayPauseClick();
		}

		return handled;
	}

	@Override
	public final boolean onPreviousClick() {
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onPreviousClick()) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onPreviousClick();
		}

		return handled;
	}

	@Override
	public final boolean onRewindClick() {
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onRewindClick()) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onRewindClick();
		}

		return handled;
	}

	@Override
	public final boolean onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Unlike the click handlers, seek-bar callbacks do not call show, so dragging the seek bar
		// does not restart the auto-hide timer.
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			// fromUser is forwarded as received, letting listeners tell user drags apart from
			// programmatic progress updates.
			if (listener.onSeekProgressChanged(seekBar, progress, fromUser)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onSeekProgressChanged(seekBar, progress, fromUser);
		}

		return handled;
	}

	@Override
	public final boolean onSeekStart(SeekBar seekBar) {
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();
		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onSeekStart(seekBar)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onSeekStart(seekBar);
		}

		return handled;
	}

	@Override
	public final boolean onSeekStop(SeekBar seekBar) {
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onSeekStop(seekBar)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onSeekStop(seekBar);
		}

		return handled;
	}

	@Override
	public final boolean onStreamListToggled(boolean shown) {
		// The base method is called once before dispatch and its return value is ignored; when no
		// listener claims the toggle, it is called a second time to produce the result.
		super.onStreamListToggled(shown);
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onStreamListToggled(shown)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onStreamListToggled(shown);
		}

		return handled;
	}

	@Override
	public final boolean onStreamSelected(StreamCodeInfo stream) {
		// Selecting a stream restarts the auto-hide timer and is then offered to the listeners,
		// with the stream info object passed as is.
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onStreamSelected(stream)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onStreamSelected(stream);
		}

		return handled;
	}

	@Override
	public final boolean onTheatreClick() {
		// Theatre and time-line clicks are dispatched without showing the panel or touching the
		// hide timer.
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onTheatreClick()) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onTheatreClick();
		}

		return handled;
	}

	/**
	 * 时间轴点击回调函数
	 */
	@Override
	public final boolean onTimeLineClick() {
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onTimeLineClick()) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onTimeLineClick();
		}

		return handled;
	}

	@Override
	public final boolean onVolumeProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Volume drag events follow the seek pattern: listeners first, then the base fallback, and
		// no show call.
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onVolumeProgressChanged(seekBar, progress, fromUser)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onVolumeProgressChanged(seekBar, progress, fromUser);
		}

		return handled;
	}

	@Override
	public final boolean onVolumeStart(SeekBar seekBar) {
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onVolumeStart(seekBar)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onVolumeStart(seekBar);
		}

		return handled;
	}

	@Override
	public final boolean onVolumeStop(SeekBar seekBar) {
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onVolumeStop(seekBar)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onVolumeStop(seekBar);
		}

		return handled;
	}

	@Override
	public final boolean onVolumeVisibilityChanged(boolean visible) {
		// Toggling the volume control counts as interaction, so it re-shows the panel and restarts
		// the hide timer before dispatch.
		controller.show(true);
		boolean handled = false;
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.onVolumeVisibilityChanged(visible)) {
				handled = true;
				break;
			}
		}

		if (!handled) {
			handled = super.onVolumeVisibilityChanged(visible);
		}

		return handled;
	}

	@Override
	public final PlayItem<?> getPlayItem()
	{
		// Returns the first non-null item a listener reports, in list order, and asks that
		// listener twice. The base value is used only when every listener returns null or the list
		// is empty.
		Iterator iterator = controller.panelListeners.iterator();

		while (iterator.hasNext()) {
			PlayerPanelListener listener = (PlayerPanelListener) iterator.next();
			if (listener.getPlayItem() != null) {
				return listener.getPlayItem();
			}

		}

		return super.getPlayItem();
	}
}
