/*
 * Plays up to three live channels side by side as previews. initVideoLayout must run first: it
 * creates the per-stream arrays, takes a view and a controller for each slot from PlayerRegistry,
 * and binds a VideoPlayerCallback to each slot. Until then, most methods return early on null
 * arrays. playChannel builds a play URL, registers it with CdeManager and starts the player, and
 * the callback reveals the stream on its first frame. Stop and pause release both the controller
 * and the CdeManager URL. resetStream and attachViews are left to subclasses.
 */
package com.letv.android.letvlive.multistream;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.jump.launcher.LivePlayLauncher;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.multistream.control.StreamVolumeController;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.player.stream.StreamSelector;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.commonplayer.player.support.CdeManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.player.controller.api.ControllerInterface;
import com.letv.player.registry.PlayerRegistry;
import com.letv.player.view.PlayerViewHolder;
import com.letv.tracker.enums.EventType;

/**
 * 多路视频播放.
 */
public abstract class MultiStreamManager implements MultiStreamControl {

	protected static final String TAG = "MultiStream";
	/**
	 * Sets the length of every per-stream array and the bound of every loop over streams.
	 * isAllPlaying and the report ids in VideoPlayerCallback name indexes 0, 1 and 2 directly.
	 */
	protected static final int STREAM_SIZE = 3;
	/**
	 * Exposure report ids for streams 0, 1 and 2, picked by index in
	 * VideoPlayerCallback.onFirstFrame.
	 */
	protected static final String REPORT_PAGE_ID_STREAM_0 = "1.1.1.4";
	protected static final String REPORT_PAGE_ID_STREAM_1 = "1.1.1.5";
	protected static final String REPORT_PAGE_ID_STREAM_2 = "1.1.1.6";

	public MultiStreamManager() {
	}

	protected ControllerInterface[] players;// 播放器控制器数组
	protected View[] playerViews;// 播放器数组
	protected View[] overlayViews;// 浮层数组
	protected ViewGroup container;// 外层容器
	protected ViewGroup parentContainer;// 外层容器

	/**
	 * Holds the link-shell URL from CdeManager for each stream, not the URL given to the player.
	 * Stop, pause and resume pass it back to CdeManager and skip a null or empty entry.
	 */
	protected String[] streamUrls;//直播链路数组
	protected boolean[] playing;//播放状态数组
	protected boolean[] paused;//暂停状态数组
	/**
	 * Set to false when playChannel starts a stream and to true on its first frame. resumeStream
	 * shows the poster icon only when this flag is true.
	 */
	boolean[] firstFrameShown;//推荐位出现标志

	/**
	 * Read by VideoPlayerCallback.onPrepared, which calls stopAll only while this is false.
	 */
	boolean suspended;
	/**
	 * initVideoLayout sets this to true on a mobile network when network play is not allowed.
	 * DelayedRestartTask clears it when it stops playback.
	 */
	boolean autoPlay;
	/**
	 * Ensures the delayed mobile-network stop is armed only by the first stream that renders a
	 * frame. Nothing here resets it.
	 */
	boolean introShown;
	protected Context context;
	/**
	 * Holds one reusable HideOverlayTask per stream, created lazily so the same instance can be
	 * removed from the main handler before it is posted again.
	 */
	private HideOverlayTask[] hideTasks;
	protected ViewGroup.LayoutParams layoutParams;
	private final int showDelayMs = 10 * 1000;
	private final int hideDelayMs = 3000;

	/**
	 * Puts a stream's cached overlay into the stream's container. If the container has no overlay,
	 * the cached one is added. If it has one whose title text and sound button match the cached
	 * one, that overlay is just made visible. Otherwise the old overlay is removed and the cached
	 * one is added, so the container ends with a single overlay.
	 */
	final void reattachOverlay(int streamIndex) {
		if (playerViews == null) {
			return;
		}
		View parentView = (View) playerViews[streamIndex].getParent();
		View viewInTarget = parentView.findViewById(R.id.multi_stream_overlay);

		if (viewInTarget == null) {//不存在浮层，添加当前缓存的浮层
			((ViewGroup) playerViews[streamIndex].getParent()).addView(overlayViews[streamIndex]);
		} else {//如果存在判断， 内容是否一致，一致则显示，不一致则移除并添加
			TextView titleInTarget = (TextView) viewInTarget.findViewById(R.id.multi_stream_overlay_title);
			TextView titleToAttach = (TextView) overlayViews[streamIndex].findViewById(R.id.multi_stream_overlay_title);
			ImageButton soundInTarget = (ImageButton) viewInTarget.findViewById(R.id.multi_stream_overlay_button);
			ImageButton soundToAttach = (ImageButton) overlayViews[streamIndex]
					.findViewById(R.id.multi_stream_overlay_button);
			if (titleInTarget.getText().equals(titleToAttach.getText()) && soundInTarget.equals(soundToAttach)) {
				viewInTarget.setVisibility(View.VISIBLE);
			} else {
				((FrameLayout) playerViews[streamIndex].getParent()).removeView(viewInTarget);
				((ViewGroup) playerViews[streamIndex].getParent()).addView(overlayViews[streamIndex]);
			}
		}

	}

	/**
	 * Posts the stream's hide task after hideDelayMs. It does not remove an earlier post, so a
	 * caller that restarts the countdown must remove the task first, as rescheduleOverlays does.
	 */
	final void scheduleOverlayHide(int streamIndex) {
		if (hideTasks[streamIndex] == null) {
			hideTasks[streamIndex] = new HideOverlayTask(this, streamIndex);
		}
		HandlerHolder.getMainHandler().postDelayed(hideTasks[streamIndex], hideDelayMs);
	}

	/**
	 * Hides the stream's whole container and its poster icon. It does nothing before
	 * initVideoLayout, for an index past the array, or when the view is detached.
	 */
	private void hideStreamLayout(int streamIndex) {
		if (playerViews != null && playerViews.length > streamIndex
				&& playerViews[streamIndex].getParent() != null) {
			((View) playerViews[streamIndex].getParent()).setVisibility(View.GONE);
			((View) playerViews[streamIndex].getParent())
					.findViewById(R.id.multi_stream_player_layout_poster_icon).setVisibility(View.GONE);
		}
	}

	/**
	 * Returning null makes VideoPlayerCallback skip the exposure report. An override can supply
	 * the category whose channel list is indexed by stream.
	 */
	protected CategoryModel getCategoryModel() {
		return null;
	};

	/**
	 * Releases one stream in steps that each guard against uninitialised arrays. It hides the
	 * registry view and stops the controller, stops the CdeManager link-shell URL, clears both the
	 * playing and paused flags, and then hides the layout. The registry key is the index plus 800;
	 * for example, stream 2 uses "802", the same key that initVideoLayout and playChannel use.
	 */
	@Override
	public final void stopStream(int streamIndex) {
		if (players != null && players.length > streamIndex) {
			PlayerViewHolder viewHolder = PlayerRegistry.getOrCreate(String.valueOf(streamIndex + 800));
			viewHolder.getView().setVisibility(View.GONE);
			players[streamIndex].stop();
		}
		if (streamUrls != null && streamUrls.length > streamIndex && !TextUtils.isEmpty(streamUrls[streamIndex])) {

			Log.e("MultiStream", "stop linkShellUrl = " + streamIndex + ";;; url = " + streamUrls[streamIndex]);
			CdeManager.stopPlayUrl(streamUrls[streamIndex]);
		}
		if (playing != null && playing.length > streamIndex) {
			playing[streamIndex] = false;
		}
		if (paused != null && paused.length > streamIndex) {
			paused[streamIndex] = false;
		}

		hideStreamLayout(streamIndex);
	}

	/**
	 * Starts one stream on a channel; a null channel or one with no streams stops that slot
	 * instead. players, playerViews, streamUrls and firstFrameShown are used without null checks,
	 * so initVideoLayout must have run first.
	 */
	protected final void playChannel(int streamIndex, ChannelInfo tempChannel) {
		Logger.info(TAG, "play video " + (tempChannel == null ? null : tempChannel.channelName));
		if (tempChannel == null || tempChannel.streams.isEmpty()) {
			stopStream(streamIndex);
			return;
		}
		// The URL passes through these steps: a play URL is built from the selected stream, common
		// parameters are appended, it is turned into a link-shell URL kept for later stop, pause
		// and resume calls, and CdeManager then returns the playable URL under the key index +
		// 800.
		String playUrl = ChannelHelper.buildPlayUrl(tempChannel,
				StreamSelector.selectStream("flv_350", tempChannel.streams, false));

		String finalUrl = StreamSelector.appendCommonParams(playUrl);
		streamUrls[streamIndex] = CdeManager.getLinkShellUrl2(finalUrl);

		String urlFromCDE = CdeManager.getLivePlayUrl(streamUrls[streamIndex], String.valueOf(streamIndex + 800));
		Logger.debug(TAG, "urlFromLinkShell: " + streamUrls[streamIndex]);
		Logger.debug(TAG, "urlFromCDE: " + urlFromCDE);
		players[streamIndex].setPlayUrl(urlFromCDE);
		// The view stays fully transparent until VideoPlayerCallback.onFirstFrame sets alpha to 1,
		// so nothing of the stream shows before its first frame.
		playerViews[streamIndex].setAlpha(0);
		players[streamIndex].start();
		firstFrameShown[streamIndex] = false;
		if (playing != null && playing.length > streamIndex) {
			playing[streamIndex] = true;
		}
		if (paused != null && paused.length > streamIndex) {
			paused[streamIndex] = false;
		}

	}

	/**
	 * Allocates every per-stream array and hands the players, overlay and hide-task arrays to
	 * StreamVolumeController before the loop fills them; the controller sees the entries later
	 * because the same array objects are shared. context must already be set. overlayViews is
	 * allocated but not filled by this method.
	 */
	protected final void initVideoLayout(ViewGroup viewGroup) {
		Logger.warn(TAG, "initVideoLayout");

		players = new ControllerInterface[STREAM_SIZE];
		playerViews = new View[STREAM_SIZE];
		overlayViews = new View[STREAM_SIZE];
		streamUrls = new String[STREAM_SIZE];
		playing = new boolean[STREAM_SIZE];
		paused = new boolean[STREAM_SIZE];
		firstFrameShown = new boolean[STREAM_SIZE];
		hideTasks = new HideOverlayTask[STREAM_SIZE];

		// 初始化状态管理器
		StreamVolumeController.getInstance().setPlayers(players);
		StreamVolumeController.getInstance().setViews(overlayViews);
		StreamVolumeController.getInstance().setHideTasks(hideTasks);

		// 非wifi的首次调用设置为自动播放
		if (NetworkUtils.isMobileNetwork() && !SettingsStore.getNetworkAllowPlay() && !autoPlay) {
			// On a mobile network with network play not allowed, autoPlay is always true after
			// this call; otherwise it keeps its previous value.
			autoPlay = true;
		}

		for (int streamIndex = 0; streamIndex < STREAM_SIZE; streamIndex++) {

			PlayerViewHolder viewHolder = PlayerRegistry.getOrCreate(String.valueOf(streamIndex + 800));
			View playerView = viewHolder.createView(context);
			ControllerInterface player = viewHolder.getController();

			// Rebuilt on each pass from viewGroup's current size, so both values are 0 if the
			// container has not been laid out yet.
			layoutParams = new ViewGroup.LayoutParams(viewGroup.getWidth(), viewGroup.getHeight());
			players[streamIndex] = player;
			playerViews[streamIndex] = playerView;
			playing[streamIndex] = false;

			// Each callback is bound to its slot index, which it uses to reach that slot's entry
			// in each per-stream array.
			player.setPlayerCallback(new VideoPlayerCallback(this, streamIndex));
		}

	}

	/**
	 * Opens full-screen live play for a channel. It searches the home data for the first category
	 * whose id equals ClientConstants.networkErrorCode and whose channel list contains the
	 * channel. Only when such a category is found does it report the click and launch with that
	 * list and the channel's position. A null channel, missing data or no match does nothing.
	 * context must be an Activity.
	 */
	protected final void jumpToChannel(ChannelInfo channelInfo) {
		if (channelInfo != null) {
			int row = -1;
			int pos = -1;
			HomeBaseStruct data = HomeManager.getInstance().getHomeData();
			if (data != null && data.categoryList != null) {
				for (int i = 0; i < data.categoryList.size(); i++) {
					CategoryModel c = data.categoryList.get(i);
					if (ClientConstants.networkErrorCode.equals(c.categoryId) && c.channelList != null
							&& c.channelList.contains(channelInfo)) {
						row = i;
						pos = c.channelList.indexOf(channelInfo);
						break;
					}
				}
			}
			Logger.debug(TAG, "jumpVideo row: " + row + " pos: " + pos);
			if (pos >= 0 && row >= 0) {
				AgnesUtil.reportEventWithArgs("1.1.1.1", EventType.Click, TrackerKey.LetvLiveTrackerKey_CID,
						channelInfo.getReportCid(), TrackerKey.LetvLiveTrackerKey_LiveID, channelInfo.channelId,
						TrackerKey.LetvLiveTrackerKey_PName, channelInfo.channelName);
				LivePlayLauncher.startLivePlay((Activity) context, data.categoryList.get(row).channelList, pos, null);
			}
		}
	}

	@Override
	public final void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;

	}

	@Override
	public final void resetAll() {

		for (int streamIndex = 0; streamIndex < STREAM_SIZE; streamIndex++) {
			resetStream(streamIndex, true);
		}
	}

	/**
	 * Works like stopStream but pauses. The controller and the CdeManager URL are paused, paused
	 * becomes true and playing becomes false, and the layout is hidden. The link-shell URL is kept
	 * so resumeStream can resume it.
	 */
	@Override
	public final void pauseStream(int streamIndex) {
		if (players != null && players.length > streamIndex) {
			players[streamIndex].pause();
		}

		if (streamUrls != null && streamUrls.length > streamIndex && !TextUtils.isEmpty(streamUrls[streamIndex])) {
			CdeManager.pausePlayUrl(streamUrls[streamIndex]);
		}

		if (paused != null && paused.length > streamIndex) {
			paused[streamIndex] = true;
		}
		if (playing != null && playing.length > streamIndex) {
			playing[streamIndex] = false;
		}

		hideStreamLayout(streamIndex);
	}

	/**
	 * Shows the dialog only while the Activity is not finishing, because Android can throw when a
	 * dialog is shown for a finishing Activity. context must be an Activity.
	 */
	protected final void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(R.string.multi_stream_confirm_dialog_title)
				.setNegativeButton(R.string.Cancel, new CancelClickListener(this))
				.setPositiveButton(R.string.multi_stream_confirm_dialog_ok, new ConfirmClickListener(this));
		if (!((Activity) context).isFinishing()) {
			builder.show();
		}
	}

	/**
	 * Reverses pauseStream. It resumes the controller and the CdeManager URL, sets playing to true
	 * and paused to false, and shows the container and poster again. The poster icon returns only
	 * if the stream had already shown a first frame.
	 */
	@Override
	public final void resumeStream(int streamIndex) {
		if (players != null && players.length > streamIndex) {
			players[streamIndex].resume();
		}
		if (streamUrls != null && streamUrls.length > streamIndex && !TextUtils.isEmpty(streamUrls[streamIndex])) {
			CdeManager.resumePlayUrl(streamUrls[streamIndex]);
		}

		// 更新播放状态
		if (playing != null && playing.length > streamIndex) {
			playing[streamIndex] = true;
		}
		if (paused != null && paused.length > streamIndex) {
			paused[streamIndex] = false;
		}

		// 显示推荐位
		if (playerViews != null && playerViews.length >= streamIndex && playerViews[streamIndex].getParent() != null) {
			Logger.debug(TAG, "showAllMediaPlayerLayoutsOnPause");
			((View) playerViews[streamIndex].getParent()).setVisibility(View.VISIBLE);
			((View) playerViews[streamIndex].getParent())
					.findViewById(R.id.multi_stream_player_layout_poster).setVisibility(View.VISIBLE);
			if (firstFrameShown[streamIndex]) {
				((View) playerViews[streamIndex].getParent())
						.findViewById(R.id.multi_stream_player_layout_poster_icon).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Stops each index from 0 to STREAM_SIZE - 1 in turn. ConfirmClickListener, DelayedRestartTask
	 * and VideoPlayerCallback.onPrepared call it.
	 */
	@Override
	public void stopAll() {
		for (int streamIndex = 0; streamIndex < STREAM_SIZE; streamIndex++) {
			stopStream(streamIndex);
		}
	}

	// 多路显示推荐位
	final void showStreamLayout(int streamIndex) {

		// Unlike resumeStream, this only reveals the container and the poster; it changes no
		// player state and leaves the poster icon as it is.
		if (playerViews != null && playerViews.length >= streamIndex
				&& playerViews[streamIndex].getParent() != null) {
			Logger.debug(TAG, "showAllMediaPlayerLayouts");
			((View) playerViews[streamIndex].getParent()).setVisibility(View.VISIBLE);
			((View) playerViews[streamIndex].getParent())
					.findViewById(R.id.multi_stream_player_layout_poster).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean isAllPlaying() {
		// Asks the controllers directly rather than the playing flags, so it reflects what the
		// players report.
		return isPlaying(0) && isPlaying(1) && isPlaying(2);
	}

	@Override
	public final boolean isPlaying(int streamIndex) {
		// Returns false before initVideoLayout. After that, the controller's own state decides.
		return players != null && players[streamIndex].isPlaying();
	}

	@Override
	public final void setSuspended() {
		suspended = true;
	}

	@Override
	public final boolean isPaused(int streamIndex) {
		// Before initVideoLayout every stream counts as paused. After that, it reads the flag that
		// pauseStream sets and that stop, resume and playChannel clear.
		return paused == null || paused[streamIndex];
	}

	@Override
	public final void clearSuspended() {
		suspended = false;
	}
	
	@Override
	public final boolean isAutoPlay() {
		return autoPlay;
	}
	
	/**
	 * For each stream whose controller reports playing, if its container holds an overlay that is
	 * not shown, reattachOverlay either shows that overlay again or swaps in the cached one. A
	 * playing stream whose container has no overlay is left as it is.
	 */
	@Override
	public void checkOverlays() {

		if (playerViews == null) {
			return;
		}
		for (int streamIndex = 0; streamIndex < STREAM_SIZE; streamIndex++) {
			if (isPlaying(streamIndex)) {
				View overlayInPlayer = ((View) playerViews[streamIndex].getParent())
						.findViewById(R.id.multi_stream_overlay);
				if (overlayInPlayer != null) {
					if (!overlayInPlayer.isShown()) {
						reattachOverlay(streamIndex);
					}
				}
			}
		}
	}

	/**
	 * Restarts the hide countdown for every overlay currently shown. The pending task is removed
	 * first so only one hide is queued per stream, and then it is posted again for a full
	 * hideDelayMs. Detached streams are skipped.
	 */
	@Override
	public void rescheduleOverlays() {
		if (playerViews == null) {
			return;
		}
		for (int streamIndex = 0; streamIndex < STREAM_SIZE; streamIndex++) {
			View parentView = (View) playerViews[streamIndex].getParent();
			if (parentView == null) {
				continue;
			}
			View overlayView = parentView.findViewById(R.id.multi_stream_overlay);
			if (overlayView != null && overlayView.isShown()) {
				if (hideTasks[streamIndex] != null) {
					HandlerHolder.getMainHandler().removeCallbacks(hideTasks[streamIndex]);
				}
				scheduleOverlayHide(streamIndex);
			}
		}

	}
}
