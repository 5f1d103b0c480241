/*
 * Builds and owns a player's view tree and the lazily created control panel that sits over it. The
 * constructor stacks the video view, gesture-feedback view, gesture overlay and tip view in one
 * black root layout. It wires the gesture and tip callbacks back to this object and registers the
 * battery/time receiver. Many setters store their value in a field and push it to the panel only
 * if the panel exists; createPanel later replays those fields. Showing the panel posts a delayed
 * hide message to a main-looper handler, and release unregisters the receiver.
 */
package com.letv.commonplayer.player.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.letv.commonplayer.GestureListener;
import com.letv.commonplayer.PlayerOptions;
import com.letv.mobile.core.util.AppContext;
import com.letv.commonplayer.player.api.AppInterface;
import com.letv.commonplayer.player.gesture.GestureDetectorHelper;

import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.model.PlayItem.VideoType;
import com.letv.commonplayer.player.panel.PlayState;
import com.letv.commonplayer.player.panel.PlayerPanelListener;
import com.letv.commonplayer.player.panel.PlayerPanelView;
import com.letv.commonplayer.player.tip.PlayerTipView;
import com.letv.commonplayer.player.view.GestureFeedbackView;
import com.letv.player.view.PlayerViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class PlayerController {
	
	private final Context context;
	private final PlayerViewHolder viewFactory;

	private PlayItem<?> playItem;
	private String title;
	private int progress;
	/**
	 * Set by setProgressRange and read only when createPanel runs: as value and max for
	 * setPlayTotalProgress, and as the panel's volume progress and volume max.
	 */
	private int secondaryProgress;
	
	private boolean bottomVisible;
	private long currentTime;
	private int quality;
	private boolean controlsHidden;
	private boolean seekLocked;
	private int batteryStatus;
	private int batteryLevel;
	private RelativeLayout videoContainer,rootLayout;
	private View videoView;
	private RelativeLayout overlayLayout;
	private GestureFeedbackView controlBar;
	/**
	 * Shown as the panel's name text when the config's isSeeking flag is set.
	 */
	private String hintText = "";
	
	private PlayState panelStateListener;
	private PlayerOptions config;
	/**
	 * Package-private so the receiver and the gesture listener can reach it; it is null until the
	 * first createPanel call.
	 */
	PlayerPanelView panel;
	private AppInterface visibilityListener = null;
	private PlayerTipView tipView;

	/**
	 * Registered with the application context in the constructor and unregistered in release.
	 */
	protected BroadcastReceiver batteryReceiver = new BatteryTimeReceiver(this);
	final List<GestureListener> progressListeners = new ArrayList<GestureListener>();
	/**
	 * Bound to the main looper, so the delayed hideAll runs on the UI thread whatever thread posts
	 * the message.
	 */
	private final Handler hideHandler = new HideHandler(this, Looper.getMainLooper());

	PlayerControlListener nextListener;
	/**
	 * Consulted in order by PanelEventDispatcher; prependPanelListener inserts at index 0 so that
	 * listener is asked first.
	 */
	final List<PlayerPanelListener> panelListeners = new ArrayList<PlayerPanelListener>();
	/**
	 * Defaults to true. Only createPanel changes it, from the config's isShowController flag, and
	 * setPlayItem uses it to decide whether the panel receives the item.
	 */
	private boolean panelEnabled = true;
	private GestureDetectorHelper gestureDetector;
	private com.letv.commonplayer.player.gesture.GestureListener gestureListener;

	
	public final PlayerTipView getTipView() {
		return this.tipView;
	}

	public final boolean isPanelShowing() {
		// Counts the panel as showing only when it exists and its visibility is exactly VISIBLE;
		// INVISIBLE and GONE both give false.
		return this.panel != null && this.panel.getVisibility() == View.VISIBLE;
	}

	public final boolean containsPanelListener(final PlayerPanelListener listener) {
		return this.panelListeners.contains(listener);
	}

	public final void release() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so release must run once per constructed controller.
		AppContext.getContext().unregisterReceiver(batteryReceiver);
		if (this.progressListeners != null) {
			this.progressListeners.clear();
		}
		this.visibilityListener = null;
		// Cancels a pending auto-hide so the handler does not call hideAll after release.
		hideHandler.removeMessages(1);
	}

	public final void clearPanelState() {
		if (this.panel != null)
		{
			PlayerPanelView.clearState();
			return;
		}
	}

	public final void setPanelStateListener(PlayState state) {
		this.panelStateListener = state;
		if (this.panel != null)
			this.panel.setPlayState(state);
	}

	private void createPanel(Context context) {
		this.panel = new PlayerPanelView(context);
		// -1 is MATCH_PARENT for both width and height, so the panel covers the root layout; it is
		// added last and draws above the tip view.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
		this.panel.setLayoutParams(layoutParams);
		this.rootLayout.addView(this.panel);
		this.panel.setPanelListener(new PanelEventDispatcher(this));
		if (this.config != null) {
			PlayerOptions options = this.config;
			this.config = options;
			if (this.panel != null) {
				// Each config flag toggles one panel control: isLooping the previous button,
				// isSeeking the name text, isLocked the rewind button, isPortraitLocked the next
				// button, and isEnabled the full-screen button.
				if (options.isLooping()) {
					if (this.panel != null) {
						this.panel.setPreviousVisible(true);
					}
				} else if (this.panel != null) {
					this.panel.setPreviousVisible(false);
				}

				if (options.isSeeking()) {
					if (this.panel != null) {
						this.panel.setNameVisible(true);
						this.panel.setNameText(hintText);
					}
				} else if (this.panel != null) {
					this.panel.setNameVisible(false);
				}

				if (options.isLocked()) {
					if (this.panel != null) {
						this.panel.setRewindVisible(true);
					}
				} else if (this.panel != null) {
					this.panel.setRewindVisible(false);
				}

				if (options.isPortraitLocked()) {
					if (this.panel != null) {
						this.panel.setNextVisible(true);
					}
				} else if (this.panel != null) {
					this.panel.setNextVisible(false);
				}

				if (options.isEnabled()) {
					if (this.panel != null) {
						this.panel.setFullScreenVisible(true);
					}
				} else if (this.panel != null) {
					this.panel.setFullScreenVisible(false);
				}

				// panelEnabled must be set before setPlayItem below replays the item, because it
				// decides whether the stream label is shown.
				if (options.isShowController()) {
					panelEnabled = true;
				} else {
					panelEnabled = false;
				}
			}
		}
		// Replays the cached state onto the new panel; the panel is no longer null, so each setter
		// below now reaches it.
		setPlayTotalProgress(this.progress, this.secondaryProgress, false);
		this.panel.setVolumeProgress(this.progress);
		this.panel.setVolumeMax(this.secondaryProgress);
		if (!TextUtils.isEmpty(this.title))
			setPlayTitle(this.title);
	
		if(this.playItem !=null){
			setPlayItem(this.playItem);
		}

		if (this.panelStateListener != null)
			setPanelStateListener(this.panelStateListener);

		this.setSeekLocked(this.seekLocked);

		// Java starts batteryStatus and batteryLevel at 0, so until a battery broadcast arrives
		// the panel is given status 0 and level 0.
		updateBattery(this.batteryStatus, this.batteryLevel);

		setBottomVisible(this.bottomVisible);
		setCurrentTime(currentTime);
		setQuality(quality);
		setControlsHidden(this.controlsHidden);
	}

	/**
	 * Called from BatteryTimeReceiver with the status extra and the computed percentage; the
	 * values are cached so a later createPanel can pass them on.
	 */
	final void updateBattery(int status,int level) {
		this.batteryStatus = status;
		this.batteryLevel = level;
		if (this.panel != null) {
			this.panel.updateSignalIcon(status,level);
		}
	}


	/**
	 * Creates the panel on first use without showing it or scheduling a hide.
	 */
	public final PlayerPanelView getPanelView() {
		if (this.panel == null) {
			createPanel(context);
		}
		return this.panel;
	}


	public final void showBottomBar() {
		if (this.panel != null)
			this.panel.updateNetworkIcon();
	}

	public final void hideSeekPreview() {
		controlBar.hideFeedback();
	}

	public final void hideTips() {
		tipView.hideWarningTip();
	}

	public final void setBottomVisible(boolean visible) {
		this.bottomVisible = visible;
		if (this.panel != null)
			this.panel.setSeekBarVisible(visible);
	}

	public final void setControlsHidden(boolean controlsHidden) {
		this.controlsHidden = controlsHidden;
		if (this.panel != null)
			this.panel.setControlsVisible(controlsHidden);
		tipView.updateSoundIcon(controlsHidden);
	}

	public final void setCurrentTime(long time) {
		this.currentTime = time;
		if (this.panel != null)
			this.panel.setSeekPosition(time);
	}

	public final void setNextListener(PlayerControlListener listener) {
		this.nextListener = listener;
	}

	/**
	 * setPanelShown, setPlayBarVisible, setTopVisible, setSeekPosition and setPlayProgressBuffer
	 * do not cache their argument, so a call made before the panel exists does not reach the panel
	 * created later.
	 */
	public final void setPanelShown(boolean shown) {
		if (this.panel != null)
			this.panel.setTimeLineVisible(shown);
	}

	public final void setPlayBarVisible(boolean visible) {
		if (this.panel != null)
			this.panel.setBackVisible(visible);
	}

	public final void setPlayProgress(int progress) {
		this.controlBar.showBrightness(progress);
	}

	public final void setPlayProgressBuffer(int progress) {
		if (this.panel != null)
			this.panel.updateSpeed(progress);
	}

	public final void setPlayTitle(String title) {
		this.title = title;
		if (this.panel != null)
			this.panel.setTitle(title);
	}

	public final void setQuality(int quality) {
		this.quality = quality;
		if (this.panel != null)
			this.panel.setSeekBarProgress(quality);
	}

	public final void setSeekLocked(boolean seekLocked) {
		this.seekLocked = seekLocked;
		if (this.panel != null)
			this.panel.setPlayEnabled(seekLocked);
	}

	public final void setSubtitle(String subtitle) {
		controlBar.showTitle(subtitle);
		if (this.panel != null)
			PlayerPanelView.clearState();
	}

	public final void setTitle(String title) {
		controlBar.showTitle(title);
	}

	public final void setTopVisible(boolean visible) {
		if (this.panel != null)
			this.panel.setTheatreButtonSelected(visible);
	}

	public final void setVideoVisible(boolean visible) {
		if (visible) {
			videoView.setVisibility(View.VISIBLE);
		} else {
			videoView.setVisibility(View.GONE);
		}
	}

	public final void setVisibilityListener(AppInterface listener) {
		this.visibilityListener = listener;
	}


	public final void addProgressListener(GestureListener listener) {
		this.progressListeners.add(listener);
	}

	public final void addPanelListener(PlayerPanelListener listener) {
		this.panelListeners.add(listener);
	}

	public final boolean removePanelListener(PlayerPanelListener listener) {
		return this.panelListeners.remove(listener);
	}

	public final void setPlayItem(PlayItem<?> playItem) {
		// The item is cached even when the panel is absent, so createPanel can replay it; a null
		// item hides the stream label.
		this.playItem = playItem;
		if (this.panel != null) {
			// local and third-party videos have no stream label
			if (panelEnabled && playItem != null &&
					(playItem.getVideoType()!=VideoType.LOCAL && playItem.getVideoType()!=VideoType.THIRD) 
			){
				this.panel.setPlayItem(playItem);
			} else
				this.panel.hideStreamLabel();
		}
	}

	public PlayerController(Context context,PlayerViewHolder viewFactory,PlayerOptions config) {
		this.context = context;
		this.viewFactory = viewFactory;
		this.config = config;
		
		// Children are added in drawing order, with later ones on top: video container, gesture
		// feedback view, gesture overlay, tip view, and later the panel.
		rootLayout = new RelativeLayout(context);
		rootLayout.setBackgroundColor(Color.BLACK);
		
		videoContainer = new RelativeLayout(context);
		videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		videoView = this.viewFactory.createView(AppContext.getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.setLayoutParams(layoutParams);
		
		videoContainer.addView(videoView);
		rootLayout.addView(videoContainer);
		
		controlBar = new GestureFeedbackView(context);
		controlBar.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rootLayout.addView(controlBar);
		
		overlayLayout  = new RelativeLayout(context);
		overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		overlayLayout.setBackgroundColor(Color.TRANSPARENT);
		rootLayout.addView(overlayLayout);
		
		
		tipView = new PlayerTipView();
		tipView.setListener(new ControllerActionCallback(this));
		
		rootLayout.addView(tipView.getView());
		
		// Gestures are detected on the transparent overlay and reported to PlayerGestureListener,
		// which forwards them to progressListeners.
		gestureDetector = new GestureDetectorHelper(overlayLayout);
		this.gestureListener = new PlayerGestureListener(this);
        gestureDetector.setGestureListener(this.gestureListener);
        
        
        // One receiver handles both broadcasts. BATTERY_CHANGED is sticky, so the current battery
        // state is delivered soon after registration.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
		intentFilter.addAction("android.intent.action.TIME_TICK");
		AppContext.getContext().registerReceiver(this.batteryReceiver, intentFilter);
		
	}

	/**
	 * With autoHide true the panel hides after 5000 ms; with false any pending hide is cancelled
	 * and the panel stays until hidden explicitly. Unlike showPanel, it does not notify the
	 * visibility listener.
	 */
	public final void show(boolean autoHide) {
		if (this.panel == null) {
			createPanel(context);
		}
		this.panel.show();
		if (autoHide) {
			scheduleHide();
			return;
		}
		hideHandler.removeMessages(HIDE_MESSAGE);
	}

	public final void prependPanelListener(PlayerPanelListener listener) {
		this.panelListeners.add(0, listener);
	}

	/**
	 * Removing first keeps at most one hide message pending, so each call restarts the full 5000
	 * ms delay.
	 */
	public final void scheduleHide() {
		hideHandler.removeMessages(HIDE_MESSAGE);
		hideHandler.sendEmptyMessageDelayed(HIDE_MESSAGE, 5000L);
	}


	public final void showPanel() {
		if (this.panel == null) {
			createPanel(context);
			// Only on first creation does showPanel hide the seek bar and the timeline; later
			// calls leave them as they are.
			setBottomVisible(false);
			setPanelShown(false);
		}
		this.panel.show();
		scheduleHide();
		if (this.visibilityListener != null)
			this.visibilityListener.onPanelShown();
	}

	public final void dismissSeek() {
		this.controlBar.hideTitle();
	}

	public final void setPlayTotalProgress(int value, int max, boolean animate) {
		// Clamps value into 0..max before display: with max 100, -5 becomes 0 and 150 becomes 100.
		if (value < 0)
			value = 0;
		if (value > max)
			value = max;
		this.controlBar.showVolume(value, max, animate);
		if (this.panel != null)
			this.panel.updateVolume(value, max);
	}

	public final void updateSeekState(int position, boolean forward, boolean dragging, int duration) {
		this.controlBar.showProgress(position, forward, dragging, duration);
	}

	public final void showTip(int type, String message, View.OnClickListener listener) {
		// Hides the panel first, which also cancels the pending auto-hide and notifies the
		// visibility listener, before the warning tip is shown.
		hideAll();
		this.tipView.showWarningTip(type, message, listener);
	}

	public final RelativeLayout getRootLayout() {
		return rootLayout;
	}

	public final ViewGroup getOverlayLayout() {
		return overlayLayout;
	}

	public final RelativeLayout getPanelOverlay() {
        if (this.panel == null)
          createPanel(context);
        return this.panel.getRootLayout();
    }

	/**
	 * Must match the case handled in HideHandler.handleMessage; release removes the same literal
	 * 1.
	 */
	private static final int HIDE_MESSAGE = 1;

	public final void setSeekPosition(int position)
	{
		if (this.panel != null)
			this.panel.setBufferProgress(position);
	}

	public final void setProgressRange(int progress, int secondaryProgress) {
		// The values are only stored: an existing panel is not updated, and they take effect when
		// createPanel runs.
		this.progress = progress;
		this.secondaryProgress = secondaryProgress;
	}


	public final void hideAll() {
		this.hideHandler.removeMessages(HIDE_MESSAGE);
		if (this.panel != null) {
			this.panel.hide();
		}
		if (this.visibilityListener != null)
			this.visibilityListener.onPanelHidden();
	}

}
