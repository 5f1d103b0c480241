/*
 * Receives gesture callbacks from the detector on the controller's overlay and turns them into
 * panel toggling or calls on the controller's progressListeners. A double tap toggles the panel,
 * and the start of a gesture hides the seek preview. Seek, drag and swipe-stop gestures are
 * forwarded to the progress listeners under those listeners' own method names. Some go to every
 * listener, and others go only until one returns true.
 */
package com.letv.commonplayer.player.control;

import java.util.Iterator;

import com.letv.commonplayer.player.gesture.GestureListener;

final class PlayerGestureListener extends GestureListener {
	
	PlayerGestureListener(PlayerController controller) {
		this.controller = controller;
	}

	final PlayerController controller;

	@Override
	public final void onDoubleTap() {
        for (com.letv.commonplayer.GestureListener listener : controller.progressListeners) {
        }
		// A showing panel is hidden through the view directly, which, unlike hideAll, leaves any
		// pending hide message and does not call the visibility listener. A hidden panel is shown
		// with a 5000 ms auto-hide.
		if (this.controller.isPanelShowing()) {
			this.controller.panel.hide();
		} else {
			this.controller.show(true);
		}
	}

	@Override
	public final void onFlingEnd() {
		 for (com.letv.commonplayer.GestureListener listener : controller.progressListeners) {
		 }
	}

	@Override
	public final void onGestureBegin() {
		this.controller.hideSeekPreview();
		 for (com.letv.commonplayer.GestureListener listener : controller.progressListeners) {
		 }
	}

	@Override
	public final void onGestureEnd() {
		 for (com.letv.commonplayer.GestureListener listener : controller.progressListeners) {
		 }
	}

	@Override
	public final void onGestureProgress(float value) {
		// Every listener receives the value, and none can stop the loop.
		Iterator iterator = controller.progressListeners.iterator();
        while (iterator.hasNext()) {
        	com.letv.commonplayer.GestureListener listener = (com.letv.commonplayer.GestureListener)iterator.next();
        	listener.onSeek(value) ;
        }
	}

	@Override
	public final void onGestureVolume(float value) {
		Iterator iterator = controller.progressListeners.iterator();
        while (iterator.hasNext()) {
        	com.letv.commonplayer.GestureListener listener = (com.letv.commonplayer.GestureListener)iterator.next();
	        // Stops at the first listener that returns true, so earlier listeners in
	        // progressListeners take precedence.
	        if(listener.onBrightnessDrag(value)) {
	            break;
	        }
        }
	}

	@Override
	public final void onLongPress() {
		 for (com.letv.commonplayer.GestureListener listener : controller.progressListeners) {
		 }
	}

	@Override
	public final void onPanEnd() {
		 for (com.letv.commonplayer.GestureListener listener : controller.progressListeners) {
		 }
	}

	@Override
	public final void onPanStart() {
		 for (com.letv.commonplayer.GestureListener listener : controller.progressListeners) {
		 }
	}

	@Override
	public final void onSeekBackward(float value) {
		
		Iterator iterator = controller.progressListeners.iterator();
        while (iterator.hasNext()) {
        	com.letv.commonplayer.GestureListener listener = (com.letv.commonplayer.GestureListener)iterator.next();
	        // false marks the backward direction; onSeekForward passes true with the same value.
	        listener.onVolumeDrag(value,false);
        }
		
	}

	@Override
	public final void onSeekForward(float value) {
		Iterator iterator = controller.progressListeners.iterator();
        while (iterator.hasNext()) {
        	com.letv.commonplayer.GestureListener listener = (com.letv.commonplayer.GestureListener)iterator.next();
	        listener.onVolumeDrag(value,true);
        }
	}

	@Override
	public final void onSingleTap() {
		for (com.letv.commonplayer.GestureListener listener : controller.progressListeners) {
		}
	}

	@Override
	public final void onSwipeStart() {
		for (com.letv.commonplayer.GestureListener listener : controller.progressListeners) {
		}
	}

	@Override
	public final void onSwipeStop() {
		Iterator iterator = controller.progressListeners.iterator();
        while (iterator.hasNext()) {
        	com.letv.commonplayer.GestureListener listener = (com.letv.commonplayer.GestureListener)iterator.next();
	        // A swipe stop is reported to listeners as onSingleTap and, as with the volume
	        // gesture, ends at the first listener that returns true.
	        if(listener.onSingleTap()) {
	            break;
	        }
        }
	}

}
