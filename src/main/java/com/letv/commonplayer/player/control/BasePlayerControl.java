/*
 * Drives one media player for both live and on-demand items, linking the player, the on-screen
 * controller and the host app interface. An item enters through playUrlForLive or playLive. Both
 * reset state through prepareModel; playUrlForLive then plays the item's path at once, while
 * playLive asks the item for a path through a callback, and this package's listeners reach back
 * through the static helpers at the end. Play, pause, seek, stream switching and trial-time limits
 * all update the shared state, the suspended and prepared flags and the panel. A main-looper
 * handler carries delayed sync, progress and status-check messages, and release drops the player
 * and the app interface.
 */
package com.letv.commonplayer.player.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.letv.dolby.AudioPostProcess;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.letv.mobile.core.util.AppContext;
import com.letv.commonplayer.common.util.DeviceUtils;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.commonplayer.http.model.PlayLiveReponseModel;
import com.letv.commonplayer.http.model.PlayReponseModel;
import com.letv.commonplayer.player.api.PlayerCallback;
import com.letv.commonplayer.player.api.AppInterface;
import com.letv.commonplayer.player.audio.AudioFocusPlayer;
import com.letv.commonplayer.player.audio.DefaultAudioPlayer;
import com.letv.commonplayer.player.model.BaseCallBackModel;
import com.letv.commonplayer.player.model.CallBackModel;
import com.letv.commonplayer.player.model.PlayItem.PlayPathCallback;
import com.letv.commonplayer.player.model.PlayItem.StreamCodeInfo;
import com.letv.commonplayer.player.model.PlayItem.VideoType;
import com.letv.commonplayer.player.model.VideoPlayModel;
import com.letv.commonplayer.player.panel.PlayerPanelListener;
import com.letv.commonplayer.player.panel.PlayState;
import com.letv.commonplayer.player.remote.RemoteController;
import com.letv.commonplayer.player.settings.DlnaSettings;
import com.letv.commonplayer.player.support.StreamSelector;
import com.letv.commonplayer.player.view.MessageToast;
import com.letv.commonplayer.report.AgnesReporter;
import com.letv.commonplayer.report.ReportParams;
import com.letv.commonplayer.player.control.MediaEventListener;
import com.letv.mobile.core.log.Logger;
import com.letv.player.view.PlayerViewHolder;
import com.letv.res.StringRes;
import com.letv.tracker.enums.Operation;
import com.letv.tracker.enums.PlayStart;

import java.util.ArrayList;
import java.util.List;

public final class BasePlayerControl {
	private final String tag = "BasePlayerControl";

	final Logger logger = new Logger(tag);

	private final PlayerViewHolder playerFactory;

	/**
	 * 上下文
	 */
	final Activity activity;

	private final double kilo = 1024;

	/**
	 * 播放器视图控件
	 */
	final PlayerController playerView;

	/**
	 * 播放器逻辑交互接口
	 */
	AppInterface appListener;

	/**
	 * 播放器状态
	 */
	PlayerState state = PlayerState.STOPED;

	/**
	 * 统计播放数据
	 */
	final AgnesReporter tracker;

	/**
	 * 试播时长,从服务器获取
	 */
	private long tryPlayTime = 0;

	/**
	 * 暂停时的播放位置
	 */
	int lastPausePosition = 0;

	/**
	 * Plugins told of item changes, stream switches, buffering changes and resets; the constructor
	 * adds the controller's tip view first.
	 */
	final List<PlayerCallback> listeners = new ArrayList<PlayerCallback>();

	/**
	 * 手势横向滑动上一次拖动进度
	 */
	float lastSeekProgress = 0;

	/**
	 * 统计时间数据
	 */
	private final ReportParams timeTracker;

	/**
	 * 播放启动方式
	 */
	PlayStart playStart = PlayStart.Auto;

	long timestamp = 0L;

	/**
	 * When the current item was prepared; every progress report carries it.
	 */
	long startTimeMillis;

	/**
	 * Start offset in ms for the current item: resetPlayState zeroes it, a stream switch sets it
	 * to the position captured before the reset, and showAudioTip reads it to tell a fresh start
	 * from a resume.
	 */
	int startPosition;

	/**
	 * 结束位置
	 */
	int duration;

	/**
	 * 播放用户操作
	 */
	Operation operation;

	/**
	 * 用于统计记录，是否试播
	 */
	PlayReponseModel playResponse;

	/**
	 * 直播专用
	 */
	PlayLiveReponseModel liveResponse;

	/**
	 * 直播/点播
	 */
	VideoPlayModel<?> videoModel;

	/**
	 * 播放的码流列表</br>
	 * 正在播放的正常码流列表（绿/高/超/1080/4K）
	 */
	private ArrayList<StreamCodeInfo> streamCodeList;

	/**
	 * 播放器
	 */
	AudioFocusPlayer player;

	/**
	 * switcher loader
	 */
	RemoteController streamLoader;

	/**
	 * Chooses the slide-seek range in handleSlideSeek, which uses it without a null check, so
	 * setLimitPolicy has to be called before gestures seek.
	 */
	StateCheck limitPolicy;

	/**
	 * 手势控制平移跳转基准
	 */
	int seekBase = 0;

	/**
	 * True after playUrlForLive and false after playLive; retryPlay and switchStream branch on it,
	 * and false means a fresh path is requested through startPlayProcedure.
	 */
	boolean isUrlPlay = true;

	boolean pendingResume = false;

	int loadingCount = 0;

	/**
	 * 延时隐藏播放栏
	 */
	final Runnable resetRunnable = new PlayerStateRunnable(this);

	/**
	 * 消息队列
	 */
	final Handler handler = new PlayerHandler(this, Looper.getMainLooper());

	/**
	 * 音效
	 */
	int audioEffectMode = 0;

	/**
	 * 音频效果设置
	 */
	private AudioPostProcess audioPostProcess;

	/**
	 * 点播播放地址回调
	 */
	private final PlayPathCallback vodPathCallback = new VideoPlayPathCallback(this);

	/**
	 * 直播播放地址回调
	 */
	private final PlayPathCallback livePathCallback = new LivePlayPathCallback(this);

	/**
	 * 播放器准备好资源了
	 */
	boolean prepared = false;

	/**
	 * 播放暂停
	 */
	boolean suspended = false;

	/**
	 * 回调
	 */
	private PlayerPanelListener panelCallback;

	/**
	 * 播放器监听器
	 */
	private MediaEventListener playerEventListener;

	final BlockReporter messageRouter;

	/**
	 * Order matters: the panel callback exists before it is registered, and the player has its
	 * backend and event listener before its volume range is pushed to the controller.
	 */
	public BasePlayerControl(final Activity activity, final PlayerController controller, PlayerViewHolder viewFactory,
			AppInterface callback) {
		this.activity = activity;
		playerView = controller;
		appListener = callback;
		// 初始化控制栏回调
		initPanelCallback();
		if (playerView != null) {
			if (panelCallback == null) {
				this.initPanelCallback();
			}
			playerView.addPanelListener(panelCallback);
		}
		playerFactory = viewFactory;
		player = new DefaultAudioPlayer();
		player.setBackend(playerFactory.getController());
		playerEventListener = new MediaEventListener(this);
		player.setMediaEventListener(playerEventListener);
		playerView.setProgressRange(player.getCurrentVolume(), player.getMaxVolume());
		playerView.addProgressListener(new GestureHandler(this));
		listeners.add(playerView.getTipView());
		tracker = AgnesReporter.getInstance();
		tracker.initReport();
		timeTracker = tracker.getReportParams();
		messageRouter = new BlockReporter();
	}

	/**
	 * Restarts status-check message 4 with a 2-second delay; removing it first keeps only one
	 * check pending, timed from the latest call.
	 */
	final void scheduleStatusCheck() {
		handler.removeMessages(4);
		handler.sendEmptyMessageDelayed(4, 2000);
	}

	/**
	 * Drops any pending status check and calls resumeCdeUrl on the item; togglePause and
	 * onActivityResumed call this when playback resumes.
	 */
	final void cancelStatusCheckAndResume() {
		handler.removeMessages(4);
		if (videoModel != null) {
			videoModel.resumeCdeUrl();
		}
	}

	/**
	 * 显示码流切换控件
	 */
	final void showStreamLoader() {
		// The loader is created lazily and reused until releaseStreamLoader nulls it.
		if (streamLoader == null) {
			streamLoader = new RemoteController(activity, playerView);
			streamLoader.setPanelListener(new PlayStateListener(this));
		}
		streamLoader.showDevicePicker();
	}

	/**
	 * 播放器暂停状态同步到控件
	 */
	final void syncPanelWithPlayer() {
		// A playing player shows the pause control and a prepared but idle one shows play; in any
		// other case the panel is left unchanged.
		if (player != null) {
			if (player.isPlaying()) {
				playerView.setPanelStateListener(PlayState.PAUSE);
			} else if (player.isPrepared()) {
				playerView.setPanelStateListener(PlayState.PLAY);
			}
		}
	}

	/**
	 * Removes both progress message kinds, 2 and 3, so no stale update fires after a stop or a new
	 * item.
	 */
	final void cancelProgressMessages() {
		handler.removeMessages(2);
		handler.removeMessages(3);
	}

	/**
	 * 开始播放进度回调
	 */
	final void startSyncPlayerState() {
		logger.debug("startSyncPlayerState");
		// Removing before posting keeps a single sync message 1 pending, due one second after the
		// latest call.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	/**
	 * 暂停播放进度回调
	 */
	final void stopSyncPlayerState() {
		logger.debug("stopSyncPlayerState");
		handler.removeMessages(1);
	}

	private void initPanelCallback() {
		panelCallback = new SeekBarListener(this);
	}

	final void releaseStreamLoader() {
		// Removes the overlay before releasing, then nulls the field so showStreamLoader builds a
		// new loader next time.
		if (streamLoader != null) {
			streamLoader.removeOverlay();
			streamLoader.release();
			streamLoader = null;
		}
	}

	/**
	 * 恢复暂停前的播放位置
	 */
	final void handleSeek() {
		// Restores the position saved by onActivityPaused once, clearing it so a later call does
		// not seek again; zero or a negative value skips the seek.
		int position = lastPausePosition;
		logger.info("handlerSeek,lastPausePosition:" + position);
		if (position > 0) {
			seekPlayer(position);
			lastPausePosition = 0;
		} else {
			StreamSelector.isSupported();
		}
	}

	final void showLoadingTip() {
		// Falls back to the shared loading text when the item has no tip of its own; videoModel
		// must be set.
		showTip(StringUtils2.isEmpty(videoModel.getLoadingTip()) ?
				AppContext.getContext().getString(StringRes.loadingTip) : videoModel
				.getLoadingTip());
	}

	final void cancelResetTask() {
		HandlerHolder.getMainHandler().removeCallbacks(resetRunnable);
	}

	/**
	 * 试看开始
	 */
	final void handleTryLookStart() {
		// Requires playResponse: the app gets a model carrying its charge object, then any
		// non-empty trial tip is shown as a toast.
		BaseCallBackModel model = createCallBackModel(playResponse);
		if (appListener != null) {
			appListener.onCallBack(model);
		}
		logger.info("handlerTryLookStart");
		String tryPlayTipMsg = playResponse.getTryPlayTipMsg();
		if (!StringUtils2.isEmpty(tryPlayTipMsg)) {
			MessageToast.showMessage(tryPlayTipMsg);
		}
	}

	/**
	 * 根据直播/点播初始化进度控件
	 */
	final void initProgressPanel() {
		// Live items hide the bottom bar and panel and stop there. On-demand items reread the
		// duration from the player and push it in seconds and in ms, plus the position in seconds;
		// e.g. 5400000 ms goes to setQuality as 5400.
		boolean isLive = videoModel.getVideoType() == VideoType.LIVE;
		playerView.setBottomVisible(!isLive);
		playerView.setPanelShown(!isLive);
		if (!isLive) {
			if (player != null) {
				duration = player.getDuration();
			}
			playerView.setQuality(duration / 1000);
			playerView.setCurrentTime(duration);
			playerView.setSeekPosition(getCurrentPosition() / 1000);
			PlayerController view = playerView;
			if (player != null) {
				player.updateBuffering();
			}
		}
	}

	final void updateProgressNow() {
		// A zero-second delay posts progress message 2 for the next handler turn.
		scheduleProgressMessage(0);
	}

	final void notifyPlayItemChanged() {
		// Listeners get the new item in registration order.
		for (PlayerCallback plugin : listeners) {
			plugin.onPlayItemChanged(videoModel);
		}
	}

	final void showLoadingView() {
		String tip = StringUtils2.isEmpty(videoModel.getLoadingTip())
				? AppContext.getContext().getString(StringRes.loadingTip) : videoModel.getLoadingTip();
		playerView.setTitle(tip);
	}

	final void showPlayErrorTip() {
		// Tip 102 carries the item title; its click listener decides what a tap does.
		playerView.showTip(102, videoModel.getTitle(), new ControlClickListener(this));
	}

	final void postResetTask() {
		// Hides the play bar and panels 5 seconds later through the shared main handler, not this
		// class's handler; cancelResetTask removes it from that same handler.
		HandlerHolder.getMainHandler().postDelayed(resetRunnable, 5000);
	}

	final void dismissSeekView() {
		playerView.dismissSeek();
	}

	private static BaseCallBackModel createCallBackModel(PlayReponseModel response) {
		// A null response gives null, which callers pass straight on to onCallBack.
		if (null != response) {
			BaseCallBackModel callBackModel = new CallBackModel();
			callBackModel.setChargeObj(response.getChargeObj());
			return callBackModel;
		}
		return null;
	}

	/**
	 * 拖动进度条到指定秒数
	 *
	 * @param seconds
	 */
	final void seekToPosition(int seconds, boolean seekTo, boolean forward) {
		// With seekTo true the seek commits: the auto-hide timer restarts, playback starts, the
		// move is reported from seekBase to the target in ms, and the player seeks. With false it
		// only previews: a shown panel is hidden and the seek view shows the target in a
		// fast-forward or rewind state.
		int confined = clampSeekPosition(seconds);
		playerView.updateSeekState(confined, seekTo, forward, duration);
		if (seekTo) {
			// 如果外层设置了自动隐藏，则重置一下
			playerView.scheduleHide();
			onPlayStarted();
			tracker.reportMoveTo(seekBase, confined * 1000, operation);
			seekPlayer(confined * 1000);
			syncPanelWithPlayer();
		} else {
			if (playerView.isPanelShowing()) {
				playerView.show(false);
			}
			playerView.setSeekPosition(confined);
			if (forward) {
				playerView.setPanelStateListener(PlayState.FAST_RUN);
			} else {
				playerView.setPanelStateListener(PlayState.FAST_BACK);
			}
		}
	}

	/**
	 * 手势横向滑动跳转
	 *
	 * @param progress 滑动进度
	 * @param finished 是否滑动结束
	 */
	final void handleSlideSeek(float progress, boolean finished) {
		// Range is the ms a full slide covers: 180000, or the whole duration when shorter, if the
		// policy check passes, otherwise capped at 120000. Example: duration 600000, check passes,
		// progress 0.5 and position 30000 give 90000 + 30000 = 120000 ms, so 120 seconds.
		int range = 180000;
		// Sliding needs a network, a known duration and a playing, prepared or completed player.
		if (NetworkUtils.isNetworkAvailable() && (isPlaying() || isPlayerPlaying() || state == PlayerState.COMPLETED
				|| state == PlayerState.PREPARED)) {
			int total = duration;
			if (total > 0) {
				pausePlaying();
				if (limitPolicy.check()) {
					if (total <= 180000) {
						range = total;
					}
				} else {
					range = total > 120000 ? 120000 : total;
				}
				// A negative target becomes 1 ms, which is 0 seconds after division; a target past
				// the duration is clamped to it. Direction compares progress with the last partial
				// slide, and lastSeekProgress returns to 0 when the slide ends.
				int target = (int) (range * progress) + getCurrentPosition();
				if (target < 0) {
					target = 1;
				}
				seekToPosition((target <= total ? target : total) / 1000, finished, progress > lastSeekProgress);
				if (finished) {
					lastSeekProgress = 0;
				} else {
					lastSeekProgress = progress;
				}
			}
		}
	}

	/**
	 * 切换码流
	 */
	final void switchStream(Object item) {
		logger.info("switchStream");
		// The cast assumes a StreamCodeInfo; a null one, or one without a code, does nothing.
		StreamCodeInfo info = (StreamCodeInfo) item;
		if (videoModel != null && info != null && !StringUtils2.isEmpty(info.getCode())) {
			tracker.reportSwitchStream(info.getCode());
			// The current stream is looked up in the 3D, theatre or normal list, depending on the
			// playing code, so listeners get both the old and the new entry.
			StreamCodeInfo current = StreamSelector.findStream(StreamSelector.isThreeD(videoModel.getPlayStreamCode())
					? videoModel.getThreeDStreams()
					: StreamSelector.isTheatre(videoModel.getPlayStreamCode()) ? videoModel.getTheatreStreams()
					: videoModel.getNormalStreams(), videoModel.getPlayStreamCode());
			showTip(AppContext.getContext().getString(StringRes.loadingTip));
			for (PlayerCallback plugin : listeners) {
				plugin.onStreamCodeChanged(current, info);
			}
			// Position is read before resetPlayState stops the player and zeroes startPosition.
			int position = getCurrentPosition();
			resetPlayState();
			showLoadingTip();
			// Only selectable streams are saved through DlnaSettings.setCodeRate, which
			// startPlayProcedure reads when an item has no code.
			if (!StringUtils2.isEmpty(info.getCode()) && StreamSelector.isSelectable(info)) {
				DlnaSettings.setCodeRate(info.getCode());
			}
			videoModel.setPlayStreamCode(info.getCode());
			logger.info("doStreamItemClickForPlay");
			// With no app interface nothing more happens, and a true switchDefinition means the
			// app handled it. Otherwise URL play only logs, while requested play asks for a path
			// again from the saved position.
			if (appListener != null && !appListener.switchDefinition(info)) {
				if (isUrlPlay) {
					logger.info("doStreamItemClickForUrlPlay");
				} else {
					logger.info("doStreamItemClick");
					startPosition = position;
					videoModel.setStartPosition(startPosition);
					startPlayProcedure();
				}
			}
		}
	}

	private void showTip(String tip) {
		playerView.setTitle(tip);
	}

	final void hideAllPanels() {
		playerView.hideAll();
	}

	final void updateSpeed(int speed) {
		// Shows the given speed in the buffer area and schedules a progress message one second
		// later.
		logger.debug("speed:" + speed);
		playerView.setPlayProgressBuffer(speed);
		scheduleProgressMessage(1);
	}

	final boolean isTrialPlay(PlayReponseModel response) {
		// && binds tighter than ||, so this is true for any non-VIDEO item or for a response with
		// play type 1. Only a false result lets clampSeekPosition and isTryPlayExpired apply the
		// trial limit.
		return videoModel != null && videoModel.getVideoType() != VideoType.VIDEO || response != null && response.getPlayType() == 1;
	}

	/**
	 * 确定传递进来的position不会越界
	 *
	 * @param seconds
	 * @return
	 */
	final int clampSeekPosition(int seconds) {
		if (!isTrialPlay(playResponse)) {
			// Example: a 360000 ms trial and a request for 400 seconds give 360 - 5 = 355;
			// requests up to 360 pass through, as does every request when the trial time is 0.
			final int tryPlay = (int) getTryPlayTime();
			// 限制试看时长
			if (tryPlay > 0 && seconds > tryPlay / 1000) {
				seconds = tryPlay / 1000 - 5;
			}
		}
		return seconds;
	}

	/**
	 * 播放前预处理
	 *
	 * @param playItem
	 */
	private void prepareModel(VideoPlayModel<?> playItem) {
		// A null item returns before any reset.
		if (playItem == null) {
			return;
		}
		logger.info("beforePlay");
		// resetPlayState runs while videoModel is still the previous item, so onStop and the panel
		// reset apply to the old item before the engine URI is cleared and the new item is
		// assigned.
		resetPlayState();
		// 重置播放引擎
		playerFactory.clearUri();
		videoModel = playItem;
		// 切换加载状态为loading
		showLoadingTip();
		// 开始话播放前的准备工作
		tracker.reportStartInit(videoModel);
		// 取消进度条消息
		cancelProgressMessages();
		for (PlayerCallback plugin : listeners) {
		}
	}

	final void setAudioEffect(int type) {
		// A request for the current mode, and every request on special device models, returns
		// early; the post-processor is created on first use.
		if (audioEffectMode == type || DeviceUtils.isSpecialModel())
			return;

		if (audioPostProcess == null)
			audioPostProcess = new AudioPostProcess(AppContext.getContext());
		// Each switch turns the old effect off before turning the new one on, e.g. DTS to Dolby
		// sets dts 0 then dolby 1; a type other than 0, 1 or 2 changes nothing.
		if (type == 0) {//切换到关闭
			if (audioEffectMode == 1) { //当前为杜比
				audioPostProcess.setDsValue("dolby", 0);
			} else if (audioEffectMode == 2) { //当前为DTS
				audioPostProcess.setDsValue("dts", 0);
			}
			audioEffectMode = 0;
		} else if (type == 1) { //切换到杜比
			if (audioEffectMode == 0) { //切换前为关闭
				audioPostProcess.setDsValue("dolby", 1);
			} else if (audioEffectMode == 2) { //切换前为DTS
				audioPostProcess.setDsValue("dts", 0);
				audioPostProcess.setDsValue("dolby", 1);
			}
			audioEffectMode = 1;
		} else if (type == 2){ //切换到DTS
			if (audioEffectMode == 0) { //切换前为关闭
				audioPostProcess.setDsValue("dts", 1);
			} else if (audioEffectMode == 1){ //切换前为杜比
				audioPostProcess.setDsValue("dolby", 0);
				audioPostProcess.setDsValue("dts", 1);
			}
			audioEffectMode = 2;
		}
	}

	final void seekToSeconds(int seconds) {
		seekToPosition(seconds, true, false);
	}

	static boolean isPlayingState(int networkType) {
		// Network types 2 to 5 make canPlay wait for a tap on the tip unless DLNA is shown; type 0
		// leads to the unavailable tip instead.
		return networkType == 2 || networkType == 3 || networkType == 4 || networkType == 5;
	}

	/**
	 * 延时发送进度更新消息
	 *
	 * @param seconds 延时秒数
	 */
	final void scheduleProgressMessage(int seconds) {
		// Example: 1 posts message 2 after 1000 ms; earlier message 2 posts are not removed, so
		// repeated calls queue several.
		handler.sendEmptyMessageDelayed(2, seconds * 1000);
	}

	final void seekPlayer(int position) {
		// Any seek clears the suspended flag, even without a player.
		suspended = false;
		if (player != null) {
			player.seekTo(position);
		}
	}

	/**
	 * 非会员是否已超出试看时长
	 */
	final boolean isTryPlayExpired() {
		// Compares the player position in ms with the cached trial time; the player must not be
		// null.
		return !isTrialPlay(playResponse) && player.getCurrentPosition() > getTryPlayTime();
	}

	/**
	 * 试看结束，停止播放
	 */
	final void handleTryLookEnd() {
		// A null playResponse sends a null model to the app, and playback still stops.
		BaseCallBackModel model = createCallBackModel(playResponse);
		if (appListener != null) {
			appListener.onCallBack(model);
		}
		logger.info("handlerTryLookEnd,stop play");
		stopPlaying();
	}

	final void refreshCurrentPosition() {
		// Converts the ms position to seconds for the seek bar after asking the player to refresh
		// buffering.
		int seconds = player.getCurrentPosition() / 1000;
		player.updateBuffering();
		playerView.setSeekPosition(seconds);
		PlayerController view = playerView;
	}

	final void retryPlay() {
		logger.info("retryPlay");
		if (videoModel != null) {
			// URL play stores the current position on the item, which performPlay uses if it is
			// past the head position; requested play asks for a new path with the item's stored
			// start.
			if (isUrlPlay) {
				videoModel.setStartPosition(getCurrentPosition());
				playUrl();
			} else {
				startPlayProcedure();
			}
		}
	}

	final void notifyListeners() {
		for (PlayerCallback plugin : listeners) {
		}
	}

	final void showDataRequestErrorTip() {
		logger.info("showDataRequestErrorTip");
		if (appListener != null) {
			appListener.onNetworkRestored();
		}
		// The app hears onNetworkRestored before tip 102 offers a retry.
		playerView.showTip(102, videoModel.getTitle(), new RetryClickListener(this));
	}

	/**
	 * 付费直播处理
	 */
	final void handlePayLive() {
		logger.info("handlerPayLive");
		PlayLiveReponseModel live = liveResponse;
		// Without a live response the app receives a null model; if the app is absent or returns
		// false, the call only logs.
		BaseCallBackModel callBackModel = null;
		if (live != null) {
			callBackModel = new CallBackModel();
			callBackModel.setChargeObj(live.getChargeObj());
			callBackModel.setPlayObj(live.getPlayObj());
		}
		if (appListener == null || !appListener.onCallBack(callBackModel)) {
			logger.info("handlerPayLive,do nothing");
		}
	}

	final long getTryPlayTime() {
		// Lazy cache: a non-positive value is reread from playResponse on each call;
		// resetPlayState zeroes it so each new item gets its own.
		if (tryPlayTime <= 0 && playResponse != null) {
			tryPlayTime = playResponse.getTryPlayTime();
		}
		return tryPlayTime;
	}

	final void playUrl() {
		logger.info("playUrl");
		// Network checks come first; the list from setStreamCodeList replaces the item's normal
		// streams before the controller sees the item.
		if (canPlay()) {
			videoModel.setNormalStreams(streamCodeList);
			playerView.setPlayItem(videoModel);
			performPlay();
		}
	}

	/**
	 * 开始播放
	 */
	final void performPlay() {
		if (player != null) {
			if (playerView != null) {
				playerView.hideTips();
			}
			logger.info("performPlay");
			// Local items keep the current audio effect; others switch to Dolby, DTS or off from
			// the stream code.
			if (videoModel != null && videoModel.getVideoType() != VideoType.LOCAL) {
				if (StreamSelector.isDolby(videoModel.getPlayStreamCode())) {
					setAudioEffect(1);
				} else if (StreamSelector.isDts(videoModel.getPlayStreamCode())) {
					setAudioEffect(2);
				} else {
					setAudioEffect(0);
				}
			}
			suspended = false;
			prepared = false;
			// Clearing prepared here means pausePlaying will not mark the new item suspended until
			// it is prepared again.
			state = PlayerState.PREPARING;
			playerView.setPlayTitle(videoModel.getTitle());
			String playPath = videoModel.getPlayPath();
			logger.info("performPlay,playUrl:" + playPath);
			player.setLooping(StreamSelector.isSupported());

			// Starts at the later of the start and head positions, e.g. start 0 with head 90000
			// begins at 90000 ms.
			player.setDataSourceAt(playPath, videoModel.getStartPosition() > videoModel.getHeadPosition() ? videoModel
					.getStartPosition() : videoModel.getHeadPosition());
		}
	}

	final void showNetworkUnavailable() {
		// Pauses first so playback does not go on behind tip 101.
		pausePlaying();
		if (playerView != null) {
			playerView.showTip(101, AppContext.getContext().getResources()
					.getString(StringRes.networkUnavailableTip), new NetworkClickListener(this));
		}
	}

	/**
	 * 播放/暂停切换
	 */
	final void togglePause() {
		// Reports with the position before the change; pausing schedules a status check, while
		// resuming restarts playback and cancels it, and each branch then tells the app the new
		// flag.
		if (isPlayerPlaying()) {
			tracker.reportPause(player.getCurrentPosition());
			pausePlaying();
			scheduleStatusCheck();
			if (appListener != null && appListener.applyPlaybackFlag(true)) {
			}
		} else {
			tracker.reportResume(player.getCurrentPosition());
			onPlayStarted();
			cancelStatusCheckAndResume();
			if (appListener != null) {
				appListener.applyPlaybackFlag(false);
			}
		}
	}

	/**
	 * 对视频地址进行解析
	 */
	final void startPlayProcedure() {
		logger.info("startPlayProcedure");
		// Listeners reset before the path request; live items use the live callback and others the
		// on-demand one, with the item's code or the saved default.
		if (canPlay()) {
			for (PlayerCallback plugin : listeners) {
				plugin.onReset();
			}
			if (limitPolicy != null) {
				StateCheck policy = limitPolicy;
			}
			if (videoModel.getVideoType() == VideoType.LIVE) {
				logger.info("startPlayLive");
				videoModel.requestPlayLivePath(StringUtils2.isEmpty(videoModel.getPlayStreamCode()) ? DlnaSettings
						.getCodeRate() : videoModel.getPlayStreamCode(), livePathCallback);
			} else {
				logger.info("startPlayVideo");
				videoModel.requestPlayPath(StringUtils2.isEmpty(videoModel.getPlayStreamCode()) ? DlnaSettings.getCodeRate()
						: videoModel.getPlayStreamCode(), vodPathCallback);
			}
		}
	}

	final void resetPlayState() {
		// Stops first, then zeroes start, duration and the cached trial time so the next item
		// rereads them.
		stopPlaying();

		startPosition = 0;
		duration = 0;
		tryPlayTime = 0;
		if (playerView != null) {
			playerView.hideTips();
		}
	}

	public final AgnesReporter getTracker() {
		return tracker;
	}

	public final void setControlListener(AppInterface listener1) {
		this.appListener = listener1;
	}

	public final void setLimitPolicy(StateCheck policy) {
		this.limitPolicy = policy;
	}

	/**
	 * 可控直播播放
	 *
	 * @param playItem
	 */
	public final void playLive(VideoPlayModel<?> playItem) {
		// The path comes back asynchronously through the live or on-demand callback.
		logger.info("playLive");
		this.isUrlPlay = false;
		prepareModel(playItem);
		startPlayProcedure();
	}

	/**
	 * 目前所能播放的清晰度
	 */
	public final void setStreamCodeList(ArrayList<StreamCodeInfo> streamCodeList) {
		this.streamCodeList = streamCodeList;
	}

	public final void notifyVisibilityChanged(final boolean isBuffering) {
		// 外部状态更新
		for (PlayerCallback plugin : listeners) {
			plugin.onBufferingChanged(isBuffering);
		}
	}

	public final AudioFocusPlayer getPlayer() {
		return player;
	}

	/**
	 * 播放普通直播/本地直播
	 *
	 * @param localPlayItem
	 */
	public final void playUrlForLive(VideoPlayModel<?> localPlayItem) {
		// The item's own path is played at once, after the network check.
		logger.info("playUrlForLive");
		this.isUrlPlay = true;
		prepareModel(localPlayItem);
		playUrl();
	}

	public final void hidePanel() {
		if (playerView != null) {
			playerView.hideSeekPreview();
		}
	}

	/**
	 * 是否可以播放
	 *
	 * @return true 检测通过 false 拒绝
	 */
	public final boolean canPlay() {
		/**
		 * true 立刻播放
		 */
		boolean isPlayNow = true;

		// The network check is skipped when checkLinkShell returns true or the item is local.
		if ((appListener == null || !appListener.checkLinkShell())
				&& (videoModel == null || videoModel.getVideoType() != VideoType.LOCAL)) {
			final int networkType = NetworkUtils.getNetworkType();
			if (isPlayingState(networkType)) {

				// On types 2 to 5 playback pauses and waits for a tap on tip 100 unless DLNA is
				// shown; other non-zero types play at once.
				if (!DlnaSettings.isDlnaShown()) {
					pausePlaying();
					if (playerView != null) {
						playerView.showTip(100, AppContext.getContext().getResources()
								.getString(StringRes.mobileNetworkTip), new PlayButtonClickListener(this));
					}
					isPlayNow = false;
				}
			} else if (networkType == 0) {
				showNetworkUnavailable();
				isPlayNow = false;
			}
		}
		return isPlayNow;
	}

	public final int getCurrentPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}

	public final void release() {
		// Messages and playback stop while the player still exists; the player then abandons focus
		// and drops its listener before the field is nulled.
		handler.removeMessages(1);
		stopPlaying();
		if (player != null) {
			player.abandonFocus();
			player.setMediaEventListener((MediaEventListener) null);
			player = null;
		}
		// Paths that check for a null player or app interface skip their work after this.
		appListener = null;
		releaseStreamLoader();
		if (playerView != null && panelCallback != null) {
			playerView.removePanelListener(panelCallback);
		}
		cancelResetTask();
	}

	/**
	 * Hands the device picker's answer to the remote controller that asked for it.
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (streamLoader != null) {
			streamLoader.onActivityResult(requestCode, resultCode, data);
		}
	}

	public final void detachSurface() {
		// Only saves the current volume; seekByProgress later adds to that saved level.
		if (player != null) {
			player.saveCurrentVolume();
		}
	}

	public final PlayerState getState() {
		return state;
	}

	public final void showAudioTip() {
		// Only theatre streams get a tip. With an effect on, a fresh start (startPosition 0) picks
		// a headset or speaker tip from the audio routing, and a resumed item gets the resume tip;
		// with effects off, the off tip.
		if (StreamSelector.isTheatre(videoModel.getPlayStreamCode()) && audioEffectMode != 0) {
			AudioManager localAudioManager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
			if (startPosition == 0) {
				if (localAudioManager.isBluetoothA2dpOn()
						|| localAudioManager.isWiredHeadsetOn()) {
					MessageToast.showMessageRes(StringRes.audioEffectHeadsetTip);
				} else {
					MessageToast.showMessageRes(StringRes.audioEffectSpeakerTip);
				}
			} else {
				MessageToast.showMessageRes(StringRes.audioEffectResumeTip);
			}
		} else if (StreamSelector.isTheatre(videoModel.getPlayStreamCode()) && audioEffectMode == 0) {
			MessageToast.showMessageRes(StringRes.audioEffectOffTip);
		}
	}

	public final void seekByProgress(float percentage) {
		// Adjusts volume, not position: the saved volume plus the fraction of the maximum, clamped
		// to 0..max. Example: saved 6, max 15 and 0.4 give 12; 1.0 gives 21, clamped to 15.
		int maxDelta = player.getMaxVolume();
		int position = (int) (player.getSavedVolume() + maxDelta * percentage);
		if (position >= maxDelta) {
			position = maxDelta;
		} else if (position < 0) {
			position = 0;
		}
		seekTo(position);
	}

	public final void seekTo(int delta) {
		// Sets the volume to the level and shows it on the progress bar against the maximum.
		player.setVolume(delta);
		playerView.setPlayTotalProgress(delta, player.getMaxVolume(), true);
	}

	public final void onActivityPaused() {
		logger.info("onActivityPaused");
		// A status check is scheduled, a started item pauses, and the position is kept for
		// handleSeek; the player then requests duck focus.
		scheduleStatusCheck();
		// 暂停播放影片
		if (state == PlayerState.STARTED) {
			pausePlaying();
		}
		lastPausePosition = getCurrentPosition();
		player.requestDuckFocus();
		for (PlayerCallback plugin : listeners) {
		}
	}

	public final void onActivityResumed() {
		logger.info("onActivityResumed");
		// Playback restarts only when the state is PAUSED, which includes a pause made by the
		// user.
		handler.removeMessages(4);
		player.requestFocus();
		cancelStatusCheckAndResume();
		if (state == PlayerState.PAUSED) {
			onPlayStarted();
		}
		for (PlayerCallback plugin : listeners) {
		}
	}

	public final boolean isPlaying() {
		return prepared && suspended || player != null && !player.isPrepared();
	}

	public final void onPlayStarted() {
		// Sets STARTED, starts the player, shows the pause control and begins the one-second sync;
		// nothing happens without a player.
		if (player != null) {
			suspended = false;
			state = PlayerState.STARTED;
			player.start();
			playerView.setPanelStateListener(PlayState.PAUSE);
			startSyncPlayerState();
		}
	}

	public final void pausePlaying() {
		// suspended is only marked for a prepared item; the pause itself runs once per PAUSED
		// state, but sync stops on every call.
		if (prepared) {
			suspended = true;
		}

		if (state != PlayerState.PAUSED) {
			if (player != null && player.isPlaying()) {
				player.pause();
			}
			state = PlayerState.PAUSED;
			if (playerView != null) {
				playerView.setPanelStateListener(PlayState.PLAY);
			}
		}
		stopSyncPlayerState();
	}

	/**
	 * 停止播放，但并不释放播放器
	 */
	public final void stopPlaying() {
		// The item's onStop runs before the player stops; the panel, sync and progress messages
		// are all cleared, but the player is kept for reuse.
		state = PlayerState.STOPED;

		suspended = false;
		playerView.dismissSeek();

		if (player != null) {
			if (videoModel != null) {
				videoModel.onStop();
			}
			player.stop();
		}
		resetPanelUi();
		stopSyncPlayerState();
		cancelProgressMessages();
	}

	public final void resetPanelUi() {
		if (videoModel != null) {
			// Only on-demand items have their time fields zeroed and bottom bar hidden; title,
			// play control, tips and play bar reset for every item.
			if (videoModel.getVideoType() != VideoType.LIVE) {
				playerView.setSeekPosition(0);
				PlayerController view = playerView;
				playerView.setQuality(0);
				playerView.setCurrentTime(0);
				playerView.setBottomVisible(false);
			}
		}
		playerView.setPlayTitle("");
		playerView.setPanelStateListener(PlayState.PLAY);
		playerView.hideTips();
		playerView.setPlayBarVisible(false);
	}

	public final void restartPlayer() {
		// Moves the seek bar to the end and leaves the stop to StopRunnable, posted 100 ms later
		// on this class's handler.
		stopSyncPlayerState();
		if (player != null) {
			playerView.setSeekPosition(duration / 1000);
		}

		suspended = false;
		playerView.dismissSeek();
		handler.postDelayed(new StopRunnable(this), 100);
	}

	/**
	 * 获取播放器是否正在播放
	 *
	 * @return 播放结果
	 */
	public final boolean isPlayerPlaying() {
		boolean result = false;
		if (player != null) {
			result = player.isPlaying();
		}
		return result;
	}

	public final int getDuration() {
		return duration;
	}

	public final void refreshProgress() {
		// Shows the current volume against the maximum with false where seekTo passes true.
		playerView.setPlayTotalProgress(player.getCurrentVolume(), player.getMaxVolume(), false);
	}

	// The helpers below are how this package's listeners reach the control.

	static void playFromStart(BasePlayerControl control) {
		control.retryPlay();
	}

	static void finishPathLoading(BasePlayerControl control) {
		control.showLoadingView();
	}

	static void onLivePathReady(BasePlayerControl control) {
		control.notifyPlayItemChanged();
		// A live item that does not play at once (play type other than 1) is a paid one.
		if (control.liveResponse == null || control.liveResponse.getPlayType() != 1) {
			control.handlePayLive();
		}
	}

	static void handlePathError(BasePlayerControl control) {
		control.showDataRequestErrorTip();
	}

	static void cancelStatusCheck(BasePlayerControl control) {
		control.handler.removeMessages(4);
	}

	static void showErrorTip(BasePlayerControl control) {
		control.showPlayErrorTip();
	}

	static void showBuffering(BasePlayerControl control) {
		control.showLoadingView();
	}

	static void hideBuffering(BasePlayerControl control) {
		control.dismissSeekView();
	}

	static void hideLoading(BasePlayerControl control) {
		control.dismissSeekView();
	}

	static void applyStartPosition(BasePlayerControl control) {
		// Seeks back once to the position saved at pause.
		control.handleSeek();
	}

	static boolean isTrialPlay(BasePlayerControl control, PlayReponseModel response) {
		return control.isTrialPlay(response);
	}

	static void handleTrialEnd(BasePlayerControl control) {
		// Runs the trial-start handling: app callback, then trial tip.
		control.handleTryLookStart();
	}

	static void onPrepareDone(BasePlayerControl control) {
		control.initProgressPanel();
	}

	static void scheduleSpeedCheck(BasePlayerControl control) {
		control.updateProgressNow();
	}

	static void startPlayback(BasePlayerControl control) {
		control.showAudioTip();
	}

	static boolean shouldSkipSync(BasePlayerControl control) {
		// True once a limited item has played past its trial time.
		return control.isTryPlayExpired();
	}

	static void applyStreamSync(BasePlayerControl control) {
		// Notifies the app and stops playback.
		control.handleTryLookEnd();
	}

	static void updateTrackerProgress(BasePlayerControl control) {
		control.refreshCurrentPosition();
	}

	static void updateDownloadSpeed(BasePlayerControl control, int speed) {
		control.updateSpeed(speed);
	}

	static void playNext(BasePlayerControl control) {
		// Opens the remote controller's device picker.
		control.showStreamLoader();
	}

	static void togglePlayback(BasePlayerControl control) {
		control.togglePause();
	}

	static void switchStream(BasePlayerControl control, StreamCodeInfo info) {
		control.switchStream(info);
	}

	static int clampSeekPosition(BasePlayerControl control, int seconds) {
		return control.clampSeekPosition(seconds);
	}

	static void commitSeek(BasePlayerControl control, int seconds) {
		// Commits at once; forward is passed as false.
		control.seekToSeconds(seconds);
	}

	static void scrollSeek(BasePlayerControl control, float progress, boolean finished) {
		control.handleSlideSeek(progress, finished);
	}
}
