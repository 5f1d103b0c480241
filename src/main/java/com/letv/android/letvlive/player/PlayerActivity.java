/*
 * Runs a full-screen live player over a list of channels, with feature controllers for bullet
 * comments, program list, streams, votes, sharing, favourites, screenshots, hints and payment
 * drawn on top. Setup either asks for channel details first or builds the player and every
 * controller at once, registering each with one dispatcher and drawing its views through the
 * overlay manager. Playback starts only while CdeManager reports a connection; otherwise
 * playPending is set and the activity, as an Observer of CdeManager, or onResume starts it later.
 * Before each start, startLaunch checks the network type and may show one blocking dialog, tracked
 * by errorView and errorType, which onNetworkChanged later clears or replaces. Lifecycle callbacks
 * pause, resume and sync the player, and releasePlayer tears the whole session down before a new
 * intent or on destroy.
 */
package com.letv.android.letvlive.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.android.letvlive.LetvActiveActivity;
import com.letv.android.letvlive.LiveApplication;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.cde.manager.CdeManager;
import com.letv.android.letvlive.itemview.ItemInfo;
import com.letv.android.letvlive.itemview.ItemViewFactory;
import com.letv.android.letvlive.http.ChannelDetailRequest;
import com.letv.android.letvlive.http.TypeIdParameter;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.netcache.MobileNetCache;
import com.letv.android.letvlive.mobilenet.DisplayType;
import com.letv.android.letvlive.mobilenet.MobileNetDialogController;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.Stream;
import com.letv.android.letvlive.player.channels.ChannelListParams;
import com.letv.android.letvlive.player.channels.ChannelListRequest;
import com.letv.android.letvlive.player.controller.CaptureScreenController;
import com.letv.android.letvlive.player.controller.CollectionViewController;
import com.letv.android.letvlive.player.controller.VoteViewController;
import com.letv.android.letvlive.player.controller.callbacks.DanmakuEventMarker;
import com.letv.android.letvlive.player.controller.channels.ChannelListController;
import com.letv.android.letvlive.player.controller.channels.ChannelListener;
import com.letv.android.letvlive.player.controller.cover.CoverActionListener;
import com.letv.android.letvlive.player.controller.cover.CoverGestureListener;
import com.letv.android.letvlive.player.controller.cover.CoverViewController;
import com.letv.android.letvlive.player.controller.danmaku.controller.DanmakuViewController;
import com.letv.android.letvlive.player.controller.payment.PaymentListener;
import com.letv.android.letvlive.player.controller.payment.PaymentViewController;
import com.letv.android.letvlive.player.controller.program.ProgramListViewController;
import com.letv.android.letvlive.player.controller.program.StringCallback;
import com.letv.android.letvlive.player.controller.share.ShareCallback;
import com.letv.android.letvlive.player.controller.share.ShareController;
import com.letv.android.letvlive.player.controller.tips.SwitchHintController;
import com.letv.android.letvlive.player.controller.watermark.WatermarkController;
import com.letv.android.letvlive.player.listener.PlaybackListener;
import com.letv.android.letvlive.player.listener.PlayerMarker;
import com.letv.android.letvlive.player.overlay.OverlayListener;
import com.letv.android.letvlive.player.overlay.OverlayManager;
import com.letv.android.letvlive.player.overlay.SideItem;
import com.letv.android.letvlive.player.overlay.ToolbarItem;
import com.letv.android.letvlive.player.overlay.ViewLevel;
import com.letv.android.letvlive.player.overlay.ViewType;
import com.letv.android.letvlive.player.settings.PlayerSettings;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.player.stream.ChannelHistory;
import com.letv.android.letvlive.player.stream.StreamSelector;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.util.AppProcessUtil;
import com.letv.android.letvlive.view.LeToast;
import com.letv.commonplayer.PlayerManager;
import com.letv.commonplayer.PlayerOptions;
import com.letv.commonplayer.config.ScreenMode;
import com.letv.commonplayer.player.api.AppInterface;
import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.control.PlayerState;
import com.letv.mobile.core.config.AppInfo;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.core.util.UrlSuffixUtils;
import com.letv.mobile.login.LoginManager;
import com.letv.tracker.enums.EventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 播放页
 */

public class PlayerActivity extends LetvActiveActivity implements Observer {

	private final String TAG = "PlayerActivity";

	final Logger logger = new Logger(TAG);

	/**
	 * Root layout of activity_player; it holds the player's control layer and any blocking dialog
	 * view, and releasePlayer empties it and sets it to null.
	 */
	RelativeLayout containerLayout;
	/**
	 * The one dialog view now shown in containerLayout. Each method that shows a dialog calls
	 * removeErrorView first, so a new dialog replaces the old one.
	 */
	View errorView;

	PlayerManager player;
	/**
	 * Why playback is blocked, or null when no dialog is shown; onNetworkChanged picks its branch
	 * from this value.
	 */
	PlaybackBlockReason errorType;
	/**
	 * Dispatcher that every feature controller is added to. It is non-null only once the player
	 * branch of checkSystemUpdate has run, and onDestroy uses that to decide whether releasePlayer
	 * is needed.
	 */
	PlayerControllerDispatcher controllerManager;
	ChannelListController channelListController;
	OverlayManager overlayManager;
	/**
	 * Channel list shared by reference with the controllers built in checkSystemUpdate;
	 * appendChannels grows this same instance.
	 */
	ArrayList<ChannelInfo> channelList;
	/**
	 * Cache filled lazily by getCurrentChannel from channelList and currentIndex.
	 */
	ChannelInfo currentChannel;

	int currentIndex;
	private String currentUrl;

	private LivePlayJumpModel jumpModel;

	private final int RETRY_DELAY_MS = 850;
	/**
	 * Delay in ms that scheduleDelayedStart waits before posting ActivityRefreshRunnable.
	 */
	private final int POST_DELAY_MS = 100;
	private final int TIMEOUT_MS = 5000;
	private final int MAX_ATTEMPTS = 10;
	@SuppressWarnings("unused")
	private final int MAX_RETRY_COUNT = 5;

	/**
	 * When true and the jump model supplied a provider, requestChannels asks that provider for
	 * more channels instead of sending a network request.
	 */
	boolean providerEnabled = true;
	private ChannelListProvider channelListProvider;

	/**
	 * Cleared by stopForLargeStream.
	 */
	boolean firstLaunch = true;

	/**
	 * skipResume makes onResume and onNetworkChanged do nothing; onNewIntent sets it back to
	 * false. channelsRequested lets requestChannels run only once, since it is never reset here.
	 */
	boolean isPlayerFocused;
	boolean skipResume;
	boolean channelsRequested;
	int savedPosition;
	boolean controllerVisible;
	/**
	 * playPending marks a start that waits for CdeManager; update and onResume clear it after
	 * calling startPlayback. playStarted is set to false at the start of each startPlayback and
	 * read by startLaunch. delayedStartPending stops startPlayback from cancelling
	 * linkShellRunnable.
	 */
	boolean playPending;
	boolean playStarted;
	boolean delayedStartPending;
	int startPosition;
	/**
	 * seekTo stores the position here while no channels are loaded yet.
	 */
	boolean seekPending;
	long pendingPosition;
	boolean pausedByUser;
	boolean autoPlay;
	boolean branchSelected;
	int previousPosition;
	boolean hasChannels;
	/**
	 * Type seen at the last network change, first read when the activity is built;
	 * onNetworkChanged compares the new type with it to detect a switch.
	 */
	int lastNetworkType = NetworkUtils.getNetworkType();

	/**
	 * Player callbacks passed to the player in checkSystemUpdate; applyPlaybackFlag(true) follows
	 * a pause and applyPlaybackFlag(false) follows a resume.
	 */
	final AppInterface appInterface = new PlayerCallbacks(this);

	/**
	 * 页面滑动监听器
	 */
	private final OnPageChangeListener pageChangeListener = new ChannelPageChangeListener(this);

	private final CoverGestureListener gestureListener = new PlayerGestureListener(this);

	private final DanmakuEventMarker controlEventListener = new ControlEventListener(this);

	private final View.OnClickListener backClickListener2 = new BackClickListener2(this);

	private final PlayerMarker stateListener = new PlayerStateListener(this);

	private final OverlayListener overlayListener = new PlayerActivityStateListener(this);

	final View.OnClickListener backClickListener = new BackClickListener(this);

	/**
     * 网络切换listener
     */
	private final NetworkListener networkListener = new PlayerActivityCallback(this);

	private final ShareCallback shareCallback = new PlayerRefreshListener(this);

	private final CoverActionListener coverActionListener = new AuthRestartListener(
			this);

	/**
     * 直播付费监听器
     */
	private final PaymentListener paymentListener = new PlayAuthListener(this);

	private final ChannelListener channelListener = new ChannelSwitchListener(
			this);

	private final StringCallback stringCallback = new InfoOverlayListener(this);

	private final PlaybackListener playbackListener = new ControllerHideListener(
			this);

	/**
	 * Removed from the main handler by startPlayback unless delayedStartPending is set, and always
	 * by releasePlayer.
	 */
	final Runnable linkShellRunnable = new LinkShellRunnable(this);

    /**
     * 初始化播放器及各控制器
     */
    final void checkSystemUpdate() {
		// Launches that came from a notification report a click event carrying the live id.
		if ("notification".equals(jumpModel.getFrom())) {
			AgnesUtil.reportEventWithProp("8",
					EventType.Click, TrackerKey.LetvLiveTrackerKey_LiveID,
					jumpModel.getId());
		}
		containerLayout = (RelativeLayout) findViewById(R.id.activity_layout);

		// With no list yet but an id in the jump model, only the channel detail request is sent
		// here and no player is built; ChannelInfoCallback receives the answer.
		if (channelList == null && !StringUtils2.isEmpty(jumpModel.getId())) {
			ChannelDetailRequest channelDetailRequest = new ChannelDetailRequest(
					AppContext.getContext(), new ChannelInfoCallback(this));
			TypeIdParameter parameter = new TypeIdParameter(
					jumpModel.getLiveType(), jumpModel.getId());

			channelDetailRequest.execute(parameter.combineParams(), false);
		} else {
			// The list is taken from the jump model only when none exists; an existing list, with
			// its currentIndex, is kept as it is.
			if (channelList == null) {
				// Copied into an ArrayList because Arrays.asList gives a fixed-size list, and
				// appendChannels later calls addAll on this one.
				channelList = new ArrayList<ChannelInfo>(Arrays.asList(jumpModel.getChannelInfoList()));
				currentIndex = jumpModel.getPosition();
				channelListProvider = jumpModel.getProvider();
				savedPosition = currentIndex;
				startPosition = savedPosition;
			}

			// Each controller below is added to this dispatcher, and only added controllers get
			// the onChannelChanged call at the end of the setup.
			controllerManager = new PlayerControllerDispatcher();
			PlayerOptions option = new PlayerOptions();
			// The options turn off the player's own controls and seeking and ask for full screen
			// filling the parent.
			option.disable();
			option.stopSeeking();
			RelativeLayout.LayoutParams layouParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			option.setLayoutParams(layouParams);
			option.setScreenMode(ScreenMode.FULLSCREEN);
			player = new PlayerManager(this, option, AppInfo.getAppId());
			// The player's control layer goes into the root layout, and its container is made
			// visible so the overlays added to it can be seen.
			RelativeLayout playerView = player.getController().getControlLayer();
			containerLayout.addView(playerView);
			player.getController().getContainer().setVisibility(View.VISIBLE);
			player.setAppInterface(appInterface);
			player.getController().reset();
			// Fully qualified because the imported CdeManager is a different class from this one
			// in the commonplayer package.
			com.letv.commonplayer.player.support.CdeManager.startUpgrade();

			// The overlay manager draws inside the player's container; each floating view below is
			// given a ViewLevel and a ViewType, and the manager's bottom layout is added to that
			// container.
			overlayManager = new OverlayManager(player.getController().getContainer());
			overlayManager.setListener(overlayListener);
			player.getController().getContainer().addView(overlayManager.getBottomLayout());

            /**
             * 水印view
             */
			// register watermark controller
			WatermarkController watermarkController = new WatermarkController(containerLayout);
			watermarkController.setOverlayManager(overlayManager);
			watermarkController.setOrientation(currentIndex);
			controllerManager.addListener(watermarkController);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			overlayManager.addFloatingView(watermarkController.getView(), params,
					ViewLevel.WATER_MARK_VIEW_LEVEL, ViewType.WATER_MARK_VIEW);

            /**
             * 弹幕view
             */
			// register danmaku controller
			DanmakuViewController danmakuViewController = new DanmakuViewController(
					this, channelList, currentIndex);
			danmakuViewController.setOverlayManager(overlayManager);
			controllerManager.addListener(danmakuViewController);
			ViewGroup.LayoutParams danmakuViewParams = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			overlayManager.addFloatingView(danmakuViewController.getDanmakuLayout(),
					danmakuViewParams, ViewLevel.DANMAKU_SURFACE_VIEW_LEVEL,
					ViewType.DANMAKU_VIEW);
			overlayManager.addFloatingView(danmakuViewController.getEditLayout(),
					danmakuViewParams, ViewLevel.DANMAKU_EDIT_VIEW_LEVEL,
					ViewType.DANMAKU_EDIT_VIEW);
			// The bullet comment send button is a square, each side set from the send panel width
			// dimension.
			int danmaku_edit_side_width = (int) this.getResources().getDimension(
					R.dimen.live_player_danmaku_send_panel_width);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					danmaku_edit_side_width, danmaku_edit_side_width);
			overlayManager.addSideView(danmakuViewController.getFloatButton(),
					SideItem.DANMAKU_EDIT, params1);
			overlayManager.addToolbarView(danmakuViewController.createToggleView(),
					ToolbarItem.DANMAKU_SWITCH);
            /**
             * 节目单view
             */
			// register program list controller
			ProgramListViewController programListViewController = new ProgramListViewController(
					this, channelList, currentIndex);
			programListViewController.setOverlayManager(overlayManager);
			programListViewController.setProgramNameListener(stringCallback);
			controllerManager.addListener(programListViewController);
			// The program list's loading view sits in the player's top bar, not in the overlay.
			player.getController().getTopBar().addView(programListViewController.getLoadingView());
			ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			overlayManager.addFloatingView(programListViewController.getView(),
					params3, ViewLevel.PROGRAM_LIST_VIEW_LEVEL,
					ViewType.PROGRAM_LIST_VIEW);

            /**
             * 多流view包含两部分(1:多流切换按钮，2：多流面板view)
             */
			// register multistream list controller
			ChannelListController controller = new ChannelListController(this, channelList, currentIndex);
			// Kept in a field as well as registered with the dispatcher.
			channelListController = controller;
			controller.setOverlayManager(overlayManager);
			controller.setListener(channelListener);
			controllerManager.addListener(controller);
			player.getController().getTopBar().addView(controller.getSwitchPanel());
			ViewGroup.LayoutParams multiStreamParams = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			overlayManager.addFloatingView(controller.getMultiViewView(),
					multiStreamParams, ViewLevel.SUB_PLAY_WINDOW_VIEW_LELEV,
					ViewType.SUB_PLAYER_VIEW);
			overlayManager.addFloatingView(controller.getPanelView(), multiStreamParams,
					ViewLevel.MULTI_STREAM_VIEW_LEVEL, ViewType.MULTI_ANGLE_VIEW);

            /**
             * 投票view
             */
			// register vote list controller
			VoteViewController voteViewController = new VoteViewController(
					this);
			voteViewController.setOverlayManager(overlayManager);
			voteViewController.setChannels(channelList, currentIndex);
			overlayManager.addToolbarView(voteViewController.getRootView(),
					ToolbarItem.VOTE);
			controllerManager.addListener(voteViewController);
			int width = this.getResources().getDimensionPixelSize(
					R.dimen.live_player_vote_panel_width);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					width, LayoutParams.MATCH_PARENT);
			// A value of -1 equals RelativeLayout.TRUE, so the fixed-width vote panel sticks to
			// the right edge at full height.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			overlayManager.addFloatingView(voteViewController.getVoteView(),
					layoutParams, ViewLevel.VOTE_VIEW_LEVEL, ViewType.VOTE_VIEW);

            /**
             * 分享view
             */
			// register share view controller
			ShareController shareController = new ShareController(this,
					channelList, currentIndex);
			shareController.setOverlayManager(overlayManager);
			shareController.setShareCallback(shareCallback);
			controllerManager.addListener(shareController);
			overlayManager.addToolbarView(shareController.getView(),
					ToolbarItem.SHARE);

			// register cover view pager controller
			CoverViewController pagerViewController = new CoverViewController(this, overlayManager);
			pagerViewController.setChannelList(channelList);
			pagerViewController.jumpToPosition(currentIndex);
			pagerViewController.setClickListener(backClickListener2);
			pagerViewController.setProgramChangeListener(gestureListener);
			pagerViewController.setPageChangeListener(pageChangeListener);
			pagerViewController.setChannelList(channelList);
			pagerViewController.jumpToPosition(currentIndex);
			pagerViewController.setProgramListener(coverActionListener);
			controllerManager.addListener(pagerViewController);
			params3 = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			overlayManager.addFloatingView(pagerViewController.getPagerView(),
					params3, ViewLevel.COVER_VIEW_PAGER_LEVEL,
					ViewType.COVER_VIEW_PAGER);

            /**
             * 收藏view
             */
			// register collection view controller
			CollectionViewController collectionViewController = new CollectionViewController(this, channelList, currentIndex);
			collectionViewController.setOverlayManager(overlayManager);
			controllerManager.addListener(collectionViewController);
			overlayManager.addToolbarView(collectionViewController.createView(),
					ToolbarItem.COLLECCTION);
            /**
             * 截图view
             */
			// register capture screen controller
			CaptureScreenController captureScreenController = new CaptureScreenController(
					this, (SurfaceView) player.getPlayerView(),
					player.getController().getTopBar(), channelList, currentIndex);
			captureScreenController.setOverlayManager(overlayManager);
			captureScreenController.setListener(playbackListener);
			controllerManager.addListener(captureScreenController);
			overlayManager.addToolbarView(captureScreenController.createView(), ToolbarItem.CAPTURE_SCREEN);
			// The screenshot thumbnail reuses the send panel width dimension, so it is the same
			// square size as the bullet comment button.
			int capture_screen_side_width = (int) this.getResources().getDimension(
					R.dimen.live_player_danmaku_send_panel_width);

			LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
					capture_screen_side_width, capture_screen_side_width);
			overlayManager.addSideView(captureScreenController.getThumbnailView(),
					SideItem.CAPTURE_SCREEN, params5);

            /**
             * 换台提示
             */
			// register switch channels tips view
			SwitchHintController switchHintController = new SwitchHintController(
					this, channelList);
			switchHintController.setOverlayManager(overlayManager);
			controllerManager.addListener(switchHintController);
			int guidance_view_width = (int) this.getResources().getDimension(
					R.dimen.live_player_guidance_view_width);
			int guidance_view_height = (int) this.getResources().getDimension(
					R.dimen.live_player_guidance_view_height);
			// The channel switch hint has a fixed size and is centred on the right edge.
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
					guidance_view_width, guidance_view_height);
			layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			overlayManager.addFloatingView(switchHintController.getHintView(),
					layoutParams1, ViewLevel.GUIDANCE_VIEW_LEVEL, ViewType.GUIDANCE_VIEW);

            /**
             * 付费view
             */
			// register pay gui controller
			RelativeLayout.LayoutParams payLayoutParams;
			PaymentViewController paymentViewController = new PaymentViewController(
					this);
			paymentViewController.setOverlayManager(overlayManager);
			controllerManager.addListener(paymentViewController);
			paymentViewController.setPaymentListener(paymentListener);
			// Payment adds two views: a hint along the bottom and a full-size floating view at a
			// separate level.
			payLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			payLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			overlayManager.addFloatingView(paymentViewController.getHintView(),
					payLayoutParams, ViewLevel.LIVE_PAY_GUIDE_VIEW_LEVEL,
					ViewType.LIVE_PAY_GUIDE_VIEW);
			params3 = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			overlayManager.addFloatingView(paymentViewController.getFloatingView(),
					params3, ViewLevel.LIVE_PAY_VIEW_LEVEL, ViewType.LIVE_PAY_VIEW);

			// Called only after every controller is registered, so each one learns the start
			// channel.
			controllerManager.onChannelChanged(getCurrentChannel());
			// Standing on the last channel asks for more; with 5 channels and currentIndex 4, 5 -
			// 1 == 4, so requestChannels runs.
			if (channelList.size() - 1 == currentIndex) {
				requestChannels();
			}

			Logger.log(StatTag.PlayerActivity, "init completed");
			// Play at once if CdeManager is connected; otherwise playPending makes update or
			// onResume start playback later.
			if (CdeManager.getInstance().isCdeConnected()) {
				Logger.log(StatTag.PlayerActivity, "cde is ready, about to play");
				startPlayback(null);
			} else {
				Logger.log(StatTag.PlayerActivity, "cde is not ready, pending play");
				playPending = true;
			}
		}
	}

    /**
     * 请求频道更多页数据
     */
	final void requestChannels() {
		// Once set, the flag stays set, so later calls return here and only the first call asks
		// for channels.
		if (channelsRequested) {
			return;
		}

		channelsRequested = true;
		// The provider from the jump model is used when allowed; otherwise a page request is built
		// from the current list.
		if (providerEnabled && (channelListProvider != null)) {
			channelListProvider.requestChannels(new ChannelArrayCallback(this));
		} else {
			fetchChannelList();
		}
	}

	/**
	 * Uses the id of the last channel in the list as the paging key, so the list must not be
	 * empty: get(size - 1) throws when it is.
	 */
	final void fetchChannelList()
	{
		ChannelListCallback2 channelListCallback2 = new ChannelListCallback2(this);
		ChannelListRequest channelListRequest = new ChannelListRequest(this,
				channelListCallback2);
		String lastChannelId = channelList.get(channelList.size() - 1).channelId;
		ChannelListParams channelListParams = new ChannelListParams(lastChannelId);
		channelListRequest.execute(channelListParams.combineParams());
	}

	/**
	 * 追加频道列表并通知控制器
	 */
	final void appendChannels(List<ChannelInfo> channels) {
		// Adds to the same list the controllers hold, then tells every registered controller that
		// the list changed.
		channelList.addAll(channels);
		controllerManager.onChannelListUpdated(channelList);
	}

	/**
	 * Array form of appendChannels: the array is wrapped with Arrays.asList and appended to the
	 * same shared list.
	 */
	final void appendChannels(ChannelInfo[] channels) {
		channelList.addAll(Arrays.asList(channels));
		controllerManager.onChannelListUpdated(channelList);
	}

	/**
	 * Sets a translucent window, loads the layout and jump model, and starts observing CdeManager
	 * before any setup, so a connect event is not missed. SubscribeManager.getInstance() is called
	 * only to make sure the shared instance exists. Launch mode 102 defers setup through
	 * scheduleDelayedStart; every other mode runs checkSystemUpdate at once.
	 */
	@Override
	protected final void onSetupReady() {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_player);
		jumpModel = (LivePlayJumpModel) getJumpModel();
		CdeManager.getInstance().addObserver(this);
		SubscribeManager.getInstance();
		if (jumpModel.getLaunchMode() == 102) {
			AgnesUtil.markReady();
			scheduleDelayedStart();
		} else {
			checkSystemUpdate();
		}
	}

	/**
	 * Reacts to CdeManager events. A stop or disconnect stops the player and sets playPending. A
	 * connect starts the pending playback only when the app is in the foreground and this is the
	 * current activity; otherwise playPending stays set, and onResume can start it later.
	 */
	@Override
	public void update(Observable observable, Object data) {
		// The data is cast to String, so this observer expects string events from CdeManager
		// only.
		if (observable instanceof CdeManager) {
			String event = (String) data;
			if ("stop_play".equals(event) || "cde_disconnected".equals(event)) {
				Logger.log(StatTag.CdeStateManager, "cde disconnected, stop play");
				if (player != null) {
					player.getStateTracker().stop();
				}
				playPending = true;
			} else if ("cde_connect".equals(event)) {
				if (!AppProcessUtil.isAppInForeground()) {
					return;
				}

				if (getCurrentActivity() != this) {
					return;
				}

				if (playPending && player != null) {
					Logger.log(StatTag.CdeStateManager,
							"cde is ready, about to play");
					startPlayback(null);
					playPending = false;
				}
			}
		}
	}

    /**
     * player开始播放
     */
	void startPlayback(Stream selectedStream) {
		ChannelInfo channelInfo = getCurrentChannel();

		// Any pending linkShellRunnable is cancelled unless a delayed start is in progress.
		if (!delayedStartPending)
			HandlerHolder.getMainHandler().removeCallbacks(linkShellRunnable);

		// startLaunch may show an offline or network dialog and return false; then nothing is
		// played.
		if (startLaunch()) {
			// A free live that has not started plays nothing; a paid one goes on even before it
			// starts.
			if (ChannelHelper.isLiveNotStarted(channelInfo) && !ChannelHelper.isPay(channelInfo)) {
				return;
			}

			Logger.log(StatTag.PlayerActivity, "start play");
			Logger.log(StatTag.PlayerActivity, "startPlayProcedure-------------start------------------>");

			Stream stream = selectedStream;
			// Cleared before the start, and startLaunch reads it on the next call.
			playStarted = false;
			List<Stream> streamsList = getCurrentChannel().streams;
			// Each Stream is passed to the state tracker by name and rateType; a channel with a
			// null or empty stream list shows error 1414 instead.
			if ((streamsList != null) && (streamsList.size() != 0)) {
				ArrayList<PlayItem.StreamCodeInfo> streamCodeList = new ArrayList<PlayItem.StreamCodeInfo>();
				for (Stream itemStream : streamsList) {
					PlayItem.StreamCodeInfo streamCode = new PlayItem.StreamCodeInfo();
					streamCode.setName(itemStream.name);
					streamCode.setCode(itemStream.rateType);
					streamCodeList.add(streamCode);
				}
				player.getStateTracker().setStreamCodes(streamCodeList);
				// Paid channels, isPay equal to "1", are started by live id; all other channels
				// are started by a stream URL.
				if (getCurrentChannel().isPay != null
						&& "1".equals(getCurrentChannel().isPay)) {
					ChannelInfo listChannelInfo = getCurrentChannel();

					keepScreenOn();
					stream = selectedStream;
					// An explicitly chosen stream wins; otherwise StreamSelector picks one by the
					// saved default stream code.
					if (stream == null)
						stream = StreamSelector.selectStream(
								PlayerSettings.getDefaultStreamCode(),
								listChannelInfo.streams, true);
					// With no stream selected the live id alone is asked for, and the server picks the stream.
					String rateType = stream == null ? null : stream.code;
					PlayerManager localPlayerManager = player;
					String userId = LoginManager.getUserId();
					String token = LoginManager.getToken();
					String streamId = listChannelInfo.channelId;
					// The value passed as cid is the channel's numeric prefix plus its built
					// title, not its id.
					String cid = ChannelHelper.getNumericKeysPrefix(listChannelInfo) + ChannelHelper.buildTitle(listChannelInfo, (String) null);
					// The player's stream type is the channel type minus one, so type "2" gives 1;
					// a non-numeric type throws NumberFormatException.
					int streamType = Integer.valueOf(listChannelInfo.type) - 1;
					String from = "";
					String url = "";
					localPlayerManager.startLiveById(userId, token, streamId, cid, rateType, url, streamType, from);
					Logger.log(StatTag.PlayerActivity, "startPlayProcedure: startByLiveId");
				} else {
					ChannelInfo channelInfo2 = getCurrentChannel();
					Stream urlStream = selectedStream;
					if (urlStream == null)
						urlStream = StreamSelector.selectStream(
								PlayerSettings.getDefaultStreamCode(),
								channelInfo2.streams, true);
					// If no stream could be chosen, no start call is made and the screen is not
					// kept on.
					if (urlStream != null) {
						boolean isNeedLinkShell = channelInfo2.isNeedLinkShell();
						String streamUrl;
						// Channels that need the link shell get a URL built by ChannelHelper plus
						// UrlSuffixUtils' suffix; all others use the stream's own URL.
						if (isNeedLinkShell) {
							streamUrl = ChannelHelper.buildPlayUrl(channelInfo2, urlStream) + UrlSuffixUtils.getSuffix();
						} else {
							streamUrl = urlStream.streamUrl;
						}
						PlayerManager localPlayerManager = player;
						String userId = LoginManager.getUserId();
						String token = LoginManager.getToken();
						String cid = channelInfo2.channelId;
						String linkId = ChannelHelper.getNumericKeysPrefix(channelInfo2) + ChannelHelper.buildTitle(channelInfo2, (String) null);
						String rateType = urlStream.rateType;
						int streamType = Integer.valueOf(channelInfo2.type) - 1;
						String from = "";
						localPlayerManager.startLiveByUrl(userId, token, cid, streamUrl, linkId, rateType, streamType, from, channelInfo2.isNeedLinkShell());
						keepScreenOn();
					}
					Logger.log(StatTag.PlayerActivity, "startPlayProcedure: startByUrl");
				}
				Logger.log(StatTag.PlayerActivity, "startPlayProcedure-------------end------------------>");
			} else {
				showError("1414");
			}
		}
	}

    /**
     * 移动网络下提示播放所需流量
     */
	final void initMobileNetDialogController(long dataSize) {
		removeErrorView();
		ItemInfo itemInfo = new ItemInfo();
		// A size of zero or less shows the generic notice; otherwise the cost is shown in whole MB
		// by integer division, so 52428800 bytes gives 50 and 1572864 gives 1.
		itemInfo.setTitle(dataSize <= 0L
				? String.format(this.getResources().getString(R.string.player_mobile_data_notice))
				: String.format(this.getResources().getString(R.string.player_mobile_data_cost),
						Long.valueOf(dataSize / 1024L / 1024L)));
		itemInfo.setActionText(this.getResources().getString(R.string.player_mobile_data_continue));

		// The channel name is added only when channels are loaded, because getCurrentChannel needs
		// a non-null list.
		if (channelList != null && channelList.size() > 0) {
			ChannelInfo channelInfo = getCurrentChannel();
			itemInfo.setDescription(ChannelHelper.getNumericKeysPrefix(
					channelInfo) + ChannelHelper.buildTitle(channelInfo, (String) null));
		}
		// Confirming goes to NextClickListener and back goes to backClickListener; errorType marks
		// the dialog as a network notice.
		NextClickListener confirmListener = new NextClickListener(this);
		errorView = ItemViewFactory
				.createItemView(itemInfo, containerLayout,
						confirmListener,
						backClickListener);
		errorType = PlaybackBlockReason.USING_MOBILE_NETWORK;
	}

    /**
     * 显示错误对话框
     */
	void showError(String desc) {
		removeErrorView();
		ItemInfo itemInfo = new ItemInfo();
		// The error code passed in, such as 1414 from startPlayback, is shown as the badge.
		itemInfo.setBadge(desc);
		itemInfo.setTitle(this.getResources().getString(
				R.string.live_player_cover_error_holder_hint));
		itemInfo.setActionText(this.getResources().getString(
				R.string.live_player_cover_error_holder));

		if (channelList != null && channelList.size() > 0) {
			ChannelInfo channelInfo = getCurrentChannel();
			itemInfo.setDescription(ChannelHelper.getNumericKeysPrefix(
					channelInfo) + ChannelHelper.buildTitle(channelInfo, (String) null));
		}
        // The action button refreshes the channel, and errorType PLAYER_ERROR is one that
        // onNetworkChanged does not act on.
        ChannelRefreshClickListener errorViewClickListener = new ChannelRefreshClickListener(this);
        errorView = ItemViewFactory
				.createItemView(itemInfo, containerLayout,
						errorViewClickListener,
						backClickListener);
		errorType = PlaybackBlockReason.PLAYER_ERROR;
	}

	/**
	 * Decides whether playback may go ahead. For types 2 to 5 it returns true when MobileNetCache
	 * is already set or the first play is done, the latter with a one-time toast. Otherwise it
	 * shows the network dialog and returns false only for a started channel that is free or
	 * already played. Type 0 shows the offline dialog and returns false, and any other type
	 * returns true. Example: type 3, no cache, first play not done, a free started channel: the
	 * dialog is shown and false is returned.
	 */
	final boolean startLaunch() {
		int connectionType = NetworkUtils.getNetworkType();
		if (isActiveState(connectionType)) {
			if (MobileNetCache.isAlreadyGetNet()) {
				return true;
			}

			if (PlayerSettings.isFirstPlayDone()) {
				if (!PlayerSettings.isNoticeShown()) {
					LeToast.show(getResources().getString(
							R.string.live_cover_program_network_notice));
					// The flag keeps the toast to one showing; releasePlayer sets it back to
					// false.
					PlayerSettings.setNoticeShown(true);
				}

				return true;
			}

			if (!ChannelHelper.isLiveNotStarted(getCurrentChannel())
					&& (playStarted || !ChannelHelper.isPay(getCurrentChannel()))) {
				showMobileNetworkDialog();
				return false;
			}

			return true;
		}

		if (connectionType == 0) {
			showOfflineDialog();
			return false;
		}

		return true;
	}

	final void showOfflineDialog() {
		removeErrorView();
		ItemInfo itemInfo = new ItemInfo();
		itemInfo.setTitle(this.getResources().getString(
				R.string.live_player_cover_error_holder_network_hint));
		itemInfo.setActionText(this.getResources().getString(
				R.string.live_player_cover_error_holder));

		// Unlike showError there is no check on the list here, so channels must already be loaded.
		ChannelInfo channelInfo = getCurrentChannel();
		itemInfo.setDescription(ChannelHelper.getNumericKeysPrefix(
				channelInfo)
				+ ChannelHelper.buildTitle(channelInfo, (String) null));

		LiveClickListener liveClickListener = new LiveClickListener(this);
		errorView = ItemViewFactory
				.createItemView(itemInfo, containerLayout,
						liveClickListener, backClickListener);
		// OFFLINE is what lets onNetworkChanged restart playback once the connection returns.
		errorType = PlaybackBlockReason.OFFLINE;
	}

	/**
	 * True only for network types 2, 3, 4 and 5; type 1 and type 0 are handled apart in
	 * onNetworkChanged and startLaunch.
	 */
	private static boolean isActiveState(int connectionType) {
		return connectionType == 2 || connectionType == 3
				|| connectionType == 4 || connectionType == 5;
	}

	/**
	 * Ends the session: it cancels the link shell task, resets the saved stream code, notice flag
	 * and stream set, flushes ChannelHistory, then resets, stops and releases the player in that
	 * order. It nulls the views, lists and dispatcher and stops observing CdeManager. Afterwards
	 * getCurrentChannel would fail until setup runs again.
	 */
	private void releasePlayer() {
		HandlerHolder.getMainHandler().removeCallbacks(linkShellRunnable);
		PlayerSettings.clearDefaultStreamCode();
		PlayerSettings.setNoticeShown(false);
		PlayerSettings.clearStreamSet();
		ChannelHistory.flush();
		Logger.log(StatTag.PlayerActivity, "performStop: " + currentUrl);
		if (this.player != null) {
			this.player.getController().reset();
			this.player.getStateTracker().stop();
			this.player.release();
			this.player = null;
		}
		this.currentUrl = "";
		this.controllerManager = null;
		if (this.containerLayout != null) {
			this.containerLayout.removeAllViews();
			this.containerLayout = null;
		}
		this.overlayManager = null;
		this.currentUrl = null;
		this.errorView = null;
		this.delayedStartPending = false;
		this.controllerVisible = false;
		this.channelList = null;
		this.currentChannel = null;
		CdeManager.getInstance().deleteObserver(this);
	}

	/**
	 * Adds FLAG_KEEP_SCREEN_ON so the screen does not dim while this window is shown.
	 */
	private void keepScreenOn() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Back is ignored without a licence or while the controls are locked in full screen. Otherwise
	 * the activity finishes first, then the controllers are told through onSwitchChannel. Launch
	 * mode 102 then goes to the home page when the back value is "0", or else exits and restarts
	 * the app.
	 */
	@Override
	public void onBackPressed() {
		if (!SettingsStore.getLicenceState()) {
			return;
		}
		if (controllerManager != null
				&& controllerManager.isFullScreenLocked()) {
			return;
		}

		super.onBackPressed();
		destroyControllers();
		if (jumpModel.getLaunchMode() == 102) {
			if ("0".equals(jumpModel.getBack())) {
				JumpLauncher.jumpToHomePage(this);
			} else {
				AgnesUtil.exitApp();
				LiveApplication.restartApp();
			}
		}
	}

	/**
	 * super runs before the licence check so the platform teardown always happens; then
	 * releasePlayer runs when controllers were built, which also removes the observer, or else
	 * only the observer from onSetupReady is removed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!SettingsStore.getLicenceState()) {
			return;
		}
		if (controllerManager != null) {
			releasePlayer();
		} else {
			CdeManager.getInstance().deleteObserver(this);
		}
	}

	/**
	 * Drops the whole current session, then loads the new jump model, re-inflates the layout and
	 * observes CdeManager again, because releasePlayer removed the observer. Setup is always
	 * deferred through scheduleDelayedStart here, whatever the launch mode.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (!SettingsStore.getLicenceState()) {
			return;
		}
		destroyControllers();
		releasePlayer();
		jumpModel = (LivePlayJumpModel) getJumpModel();
		skipResume = false;
		setContentView(R.layout.activity_player);
		CdeManager.getInstance().addObserver(this);
		SubscribeManager.getInstance();
		scheduleDelayedStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The player takes the answers of the screens it opens, such as the remote device picker.
		if (player != null) {
			player.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The network listener is removed so onNetworkChanged does not run while paused; the player
	 * pauses and the dispatcher gets onAdEnd.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (!SettingsStore.getLicenceState()) {
			return;
		}
		NetworkUtils.unregisterListener(networkListener);
		if (player != null) {
			player.pausePlayback();
		}
		if (controllerManager != null)
			controllerManager.onAdEnd();
	}

	/**
	 * Forces sensor landscape and registers the network listener again. Unless skipResume is set,
	 * a pending start runs when CdeManager is connected; otherwise the player just resumes and
	 * playPending stays set for update. The dispatcher then gets onAdStart.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!SettingsStore.getLicenceState()) {
			return;
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		NetworkUtils.registerListener(networkListener);
		boolean flag = skipResume;
		if (!flag) {
			if (player != null) {
				if (playPending && CdeManager.getInstance().isCdeConnected()) {
					Logger.log(StatTag.PlayerActivity, "onResume, cde is ready, about to play");
					startPlayback(null);
					playPending = false;
				} else {
					player.resumePlayback();
				}
			}
			if (controllerManager != null) {
				controllerManager.onAdStart();
			}
		}
	}

	/**
	 * Resets the player's controls and syncs its state, then tells the dispatcher onAdSkip.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (!SettingsStore.getLicenceState()) {
			return;
		}
		if (player != null) {
			player.getController().reset();
			player.syncState();
		}
		if (controllerManager != null)
			controllerManager.onAdSkip();
	}

    /**
     * 移动网络提示（弹框）
     */
	final void showMobileNetworkDialog() {
		// Shown by startLaunch and onNetworkChanged; the action goes to RetryClickListener.
		removeErrorView();

		ItemInfo itemInfo = new ItemInfo();
		itemInfo.setTitle(this.getResources().getString(R.string.live_network_notice));
		itemInfo.setActionText(this.getResources().getString(R.string.yes));

		ChannelInfo channelInfo = getCurrentChannel();
		itemInfo.setDescription(ChannelHelper.getNumericKeysPrefix(
				channelInfo)
				+ ChannelHelper.buildTitle(channelInfo, (String) null));
		RetryClickListener retryClickListener = new RetryClickListener(
				this);
		errorView = ItemViewFactory
				.createItemView(itemInfo, containerLayout,
						retryClickListener, backClickListener);
		errorType = PlaybackBlockReason.USING_MOBILE_NETWORK;
	}

	/**
	 * errorType is cleared even when no view is shown, so after this call onNetworkChanged sees no
	 * blocking reason.
	 */
	final void removeErrorView() {
		if (errorView != null) {
			containerLayout.removeView(errorView);
			errorView = null;
		}
		errorType = null;
	}

    /**
     * 销毁播放界面控制器
     */
	private void destroyControllers() {
		// The dispatcher's onSwitchChannel is used as the teardown call for every controller.
		if (controllerManager != null) {
			controllerManager.onSwitchChannel();
		}
	}

	/**
	 * Posts ActivityRefreshRunnable to the main handler after POST_DELAY_MS, 100 ms, instead of
	 * running setup inline.
	 */
	private void scheduleDelayedStart() {
		int delayTime = POST_DELAY_MS;
		Handler handler = HandlerHolder.getMainHandler();
		ActivityRefreshRunnable refreshRunnable = new ActivityRefreshRunnable(this);
		handler.postDelayed(refreshRunnable, delayTime);
	}

    /**
     * 网络类型变化时根据当前状态恢复播放或弹出提示
     */
	final void onNetworkChanged() {
		// Returns before lastNetworkType is updated, so the next change is compared with the type
		// seen before this skip.
		if (skipResume) {
			return;
		}
		int networkType = NetworkUtils.getNetworkType();
		// Type 1 with an offline or network dialog open removes it and restarts from scratch when
		// the position is 0, or resumes and clears the pause flags. With no such dialog it only
		// shows a toast, and only when the previous type was one of 2 to 5.
		if (networkType == 1) {
			if (errorType != PlaybackBlockReason.OFFLINE
					&& errorType != PlaybackBlockReason.USING_MOBILE_NETWORK) {
				if (isActiveState(lastNetworkType)) {
					LeToast.show(R.string.player_network_wifi_restored);
				}
			} else {
				removeErrorView();
				LeToast.show(R.string.player_network_wifi_restored);
				if (player.getStateTracker().getPosition() == 0L) {
					startPlayback(null);
				} else {
					player.getStateTracker().resume();
					appInterface.applyPlaybackFlag(false);
					pausedByUser = false;
				}
			}
		} else if (isActiveState(networkType) && errorType == PlaybackBlockReason.OFFLINE) {
			if (!MobileNetCache.isAlreadyGetNet()) {
				if (PlayerSettings.isFirstPlayDone()) {
					LeToast.show(R.string.live_cover_program_network_notice);
					removeErrorView();
					startPlayback(null);
				} else {
					if (player.getStateTracker().isPlaying()) {
						pauseVideo();
					}
					Logger.log(StatTag.PlayerActivity, "isNetworkTypeMobile");
					showMobileNetworkDialog();
				}
			} else {
				MobileNetDialogController.getInstance(DisplayType.ACTIVITY_TYPE).initialize(this);
			}
		} else if (isActiveState(networkType) && !isActiveState(lastNetworkType)
				&& player != null
				&& (player.getStateTracker().getController() == PlayerState.STARTED
						|| player.getStateTracker().getController() == PlayerState.PLAYING
						|| player.getStateTracker().getController() == PlayerState.PAUSED)) {
			if (!MobileNetCache.isAlreadyGetNet()) {
				if (PlayerSettings.isFirstPlayDone()) {
					LeToast.show(R.string.live_cover_program_network_notice);
				} else {
					if (player.getStateTracker().isPlaying()) {
						pauseVideo();
					}
					Logger.log(StatTag.PlayerActivity, "isNetworkTypeMobile");
					showMobileNetworkDialog();
				}
			} else {
				MobileNetDialogController.getInstance(DisplayType.ACTIVITY_TYPE).initialize(this);
			}
		} else if (isActiveState(networkType) && errorType == PlaybackBlockReason.USING_MOBILE_NETWORK) {
			if (!MobileNetCache.isAlreadyGetNet()) {
				if (PlayerSettings.isFirstPlayDone()) {
					LeToast.show(R.string.live_cover_program_network_notice);
					removeErrorView();
					startPlayback(null);
				} else {
					Logger.log(StatTag.PlayerActivity, "isNetworkTypeMobile");
					showMobileNetworkDialog();
				}
			} else {
				MobileNetDialogController.getInstance(DisplayType.ACTIVITY_TYPE).initialize(this);
			}
		}
		// Stored so the next change can tell a switch between types from a repeat of the same
		// type.
		lastNetworkType = networkType;
	}

    /**
     * 获取频道
     */
	final ChannelInfo getCurrentChannel() {
		// Filled once from currentIndex and returned from the cache after that; changing
		// currentIndex alone does not change the result until currentChannel is set to null. Needs
		// a non-null list and an index in range.
		if (this.currentChannel == null) {
			this.currentChannel = this.channelList.get(this.currentIndex);
		}

		return this.currentChannel;
	}

	/**
	 * With no channels loaded, the position is kept in pendingPosition and seekPending is set.
	 * Otherwise the flag is cleared, and FileSizeRunnable is posted with the position unless the
	 * channel is a live that has not started.
	 */
	public final void seekTo(long pendingPosition) {
		if ((channelList == null) || (channelList.size() == 0)) {
			seekPending = true;
			this.pendingPosition = pendingPosition;
			return;
		}

		seekPending = false;
		ChannelInfo channelInfo = getCurrentChannel();
		if ((channelInfo == null) || (!ChannelHelper.isLiveNotStarted(channelInfo))) {
			Handler handler = HandlerHolder.getMainHandler();
			FileSizeRunnable fileSizeRunnable = new FileSizeRunnable(
					this, pendingPosition);
			handler.post(fileSizeRunnable);
		}
	}

	/**
	 * True only for a non-null, non-empty channel list.
	 */
	final boolean isChannelAvailable() {
		return channelList != null && channelList.size() > 0;
	}

	/**
	 * Sets the player's title to the current channel's numeric prefix followed by its built title.
	 */
	final void updateChannelEpgInfo() {
		ChannelInfo channelInfo = getCurrentChannel();
		player.getController().setTitle(ChannelHelper.getNumericKeysPrefix(channelInfo)
				+ ChannelHelper.buildTitle(channelInfo, null));
	}

	/**
	 * Playback starts later, in update() on the next CDE connect or in onResume.
	 */
	final void postponePlayback() {
		playPending = true;
	}

	/**
	 * Clears firstLaunch and stops the player; it needs the player to exist.
	 */
	final void stopForLargeStream() {
		firstLaunch = false;
		player.getStateTracker().stop();
	}

	/**
	 * Pauses through the state tracker and sets the playback flag, which onNetworkChanged clears
	 * again when it resumes.
	 */
	final void pauseVideo() {
		player.getStateTracker().pause();
		appInterface.applyPlaybackFlag(true);
	}
}
