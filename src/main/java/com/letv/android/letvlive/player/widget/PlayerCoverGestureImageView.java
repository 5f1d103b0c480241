/*
 * An image view on the player cover that feeds all touch input through CoverTouchListener and a
 * GestureDetector wired to CoverGestureListener and CoverDoubleTapListener. Each listener is
 * created with this view, so the channel info, GestureCallback, zoom, mode and last touch
 * coordinates held here are left package-visible or public. setChannelInfo and setCallback supply
 * what those listeners act on.
 */
package com.letv.android.letvlive.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.letv.android.letvlive.model.ChannelInfo;

public class PlayerCoverGestureImageView extends ImageView {
	private final float maxScale = 4.0f;
	private final float minScale = 0.5f;
	private final float flingThreshold = 1.0f / 6.0f;
	private final float swipeThreshold = 0.05f;
	private final int tapCount = 2;

	public int mode;

	ChannelInfo channelInfo;
	GestureCallback callback;

	float zoom = 0.0f;

	/**
	 * Field initializers run before any constructor body, so the listeners exist before
	 * setupGestures wires them.
	 */
	private final GestureDetector.OnDoubleTapListener doubleTapListener = new CoverDoubleTapListener(
			this);

	private final GestureDetector.OnGestureListener gestureListener = new CoverGestureListener(
			this);

	private final View.OnTouchListener touchListener = new CoverTouchListener(this);

	GestureDetector gestureDetector = null;
	float lastX = 0;
	float lastY = 0;

	private final float edgeX = 0.3f;
	private final float edgeY = 0.3f;

	public PlayerCoverGestureImageView(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		setupGestures();
	}

	public PlayerCoverGestureImageView(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
		setupGestures();
	}

	public PlayerCoverGestureImageView(final Context context) {
		super(context);
		setupGestures();
	}

	public PlayerCoverGestureImageView(Context context, AttributeSet attrs, int defStyle, int styleResId) {
		super(context, attrs, defStyle, styleResId);
		setupGestures();
	}

	/**
	 * Called by every constructor: the touch listener is installed on the view and the double-tap
	 * listener is attached to the same detector that handles the other gestures.
	 */
	private void setupGestures() {
		setOnTouchListener(touchListener);
		gestureDetector = new GestureDetector(getContext(), gestureListener);
		gestureDetector.setOnDoubleTapListener(doubleTapListener);
	}

	public final void setChannelInfo(ChannelInfo channelInfo) {
		this.channelInfo = channelInfo;
	}

	public final void setCallback(GestureCallback callback) {
		this.callback = callback;
	}
}
