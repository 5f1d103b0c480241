/*
 * Runs the live home screen. It builds two vertical lazy recycler lists and a player container. It
 * loads shared home data through HomeDataProvider and HomeManager, then feeds the same category
 * list to both adapters. Scrolling, phone-call callbacks, CdeManager and RefreshNotifier
 * notifications and lifecycle events drive MultiStreamManager2. That controller plays stream 0
 * alone, or streams 0 to 2 together, depending on whether the focus category row is on screen. The
 * flags channelPaused, primaryStreamStarted and secondaryStreamsStarted stop repeated scroll
 * events from restarting streams. Delayed work goes through uiHandler, and refreshRunnable is
 * removed before every re-post so at most one copy is pending.
 */
package com.letv.android.letvlive;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LazyRecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.letv.android.letvlive.adapter.CategoryAdapter;
import com.letv.android.letvlive.adapter.CategoryRowAdapter;
import com.letv.android.letvlive.adapter.ChannelStripAdapter;
import com.letv.android.letvlive.cde.manager.CdeManager;
import com.letv.android.letvlive.channelutil.ChannelChangeListener;
import com.letv.android.letvlive.channelutil.ChannelScheduler;
import com.letv.android.letvlive.channelutil.HomeDataRefresher;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.channelutil.HomeRefreshListener;
import com.letv.android.letvlive.channelutil.NetworkObserverHub;
import com.letv.android.letvlive.channelutil.RefreshType;
import com.letv.android.letvlive.home.ChannelMerger;
import com.letv.android.letvlive.home.HomeDataProvider;
import com.letv.android.letvlive.http.EmptyParameter;
import com.letv.android.letvlive.http.HomeChannelListRequest;
import com.letv.android.letvlive.http.LiveInfoLoadHelper;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.mobilenet.MobileNetDialogController;
import com.letv.android.letvlive.netcache.MobileNetCache;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.multistream.MultiStreamManager2;
import com.letv.android.letvlive.multistream.control.StreamVolumeController;
import com.letv.android.letvlive.phonestate.PhoneStateListener;
import com.letv.android.letvlive.phonestate.PhoneStateReceiver;
import com.letv.android.letvlive.prefs.HomePrefs;
import com.letv.android.letvlive.push.launch.DragFloatController;
import com.letv.android.letvlive.observer.RefreshNotifier;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.update.install.UpdateManager;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.android.letvlive.update.status.UpdateStatus;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.android.letvlive.view.BlurRelativeLayout;
import com.letv.android.letvlive.view.LeToast;
import com.letv.android.letvlive.view.NetWorkErrLayout;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.tracker.enums.EventType;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as its own click, home-refresh, phone-state and Observer callback. Views, adapters and
 * listeners are only assigned in onSetupReady, and playerController may also be created in
 * onResume, so most methods assume setup has already run.
 */
public class LiveActivity extends LetvActiveActivity implements AccountManagerCallback<Bundle>, View.OnClickListener,
        HomeRefreshListener, PhoneStateListener, Observer {
    /**
     * Set by onBackPressed and consumed by onStop, which then only unregisters the network
     * listener instead of doing the full stop.
     */
    private boolean exiting;
    /**
     * Set in onCreate and by the retry button; while true, dispatchTouchEvent swallows every touch
     * without dispatching it.
     */
    boolean skipTouch;
    boolean stopped;
    /**
     * True from onCreate until the first onResume, so that first resume skips the LIVE_PAGE_RESUME
     * refresh.
     */
    private boolean firstResume;
    /**
     * Set when setVideoPlayerStateOnScroll has paused or stopped streams 1 and 2 after the focus
     * category left the screen; it keeps that work from repeating on every scroll event until the
     * secondary streams are restarted.
     */
    boolean channelPaused;
    /**
     * Set once streams 1 and 2 have been resumed or reset while the focus category is shown;
     * cleared together with channelPaused's setting.
     */
    boolean secondaryStreamsStarted;
    /**
     * Same guard for stream 0, so it is resumed or reset at most once per return of the focus
     * category.
     */
    boolean primaryStreamStarted;
    boolean streamSwitchPending;
    /**
     * Read from a dimension resource in onCreate; used as the top offset for player frame 0 and
     * for the network error layout.
     */
    int statusBarHeight;
    boolean dataLoaded;
    CategoryModel focusCategory;
    /**
     * Together with resumeAfterCall, forms the call state machine: ringing arms it, offhook
     * consumes it, idle clears it.
     */
    private boolean callRinging;
    private boolean resumeAfterCall;
    private ImageButton updateButton;
    boolean updateRecommended;
    /**
     * Its child at index 1 is treated as the row holding the focus category's strip by
     * isFocusCategoryVisible and setVideoPlayerStateOnScroll.
     */
    LazyRecyclerView categoryRecycler;
    LazyRecyclerView channelRecycler;
    /**
     * Both adapters receive the same category list; categoryAdapter forwards to channelAdapter
     * through setListener in onSetupReady.
     */
    CategoryRowAdapter categoryAdapter;
    CategoryAdapter channelAdapter;
    private BlurRelativeLayout blurLayout;
    NetWorkErrLayout networkErrorLayout;
    private DrawerLayout drawerLayout;
    private RelativeLayout drawerContent;
    FrameLayout playerContainer;
    private AudioManager audioManager;
    ChannelScheduler channelPresenter;
    private ChannelChangeListener categoryListener;
    /**
     * Read only when onResume first fetches the AudioManager; onKeyDown clamps volume changes to
     * 0..maxVolume.
     */
    private int maxVolume;
    MultiStreamManager2 playerController;
    private ChannelMerger homeLoader;
    private final int shortDelay = 1000;
    private final int mediumDelay = 2000;
    private final int longDelay = 2000;
    private final int tinyDelay = 200;
    private final int halfSecondDelay = 500;
    private final long oneMinuteInterval = 60000L;
    /**
     * Used by onStop: when the controller is not auto-playing, a true value turns auto-play on.
     */
    boolean keepPlaying = true;
    boolean initialScrollPending = true;
    boolean initialLoadPending = true;
    /**
     * When true, dispatchTouchEvent returns true without dispatching.
     */
    boolean touchConsumed = false;
    private PhoneStateReceiver phoneStateReceiver;
    /**
     * Created with the activity, so every posted task runs on the thread that built it.
     */
    final Handler uiHandler = new Handler();
    private final NetworkListener networkListener = new com.letv.android.letvlive.LiveActivityCallback(this);
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    private final int unsetIndex = -1;

    /**
     * Posted with a 1000 ms delay after data loads, on resume and on a CdeManager connect; each
     * post is preceded by removeCallbacks, and releasePlayers cancels it.
     */
    Runnable refreshRunnable = new LiveRefreshTask(this);
    Runnable pollRunnable = new LiveScrollCheckTask(this);

    /**
     * Reports the strip adapter's live-mark flag. The adapter must be a ChannelStripAdapter or the
     * cast throws. Callers pass categoryRecycler's second child, which is null when fewer than two
     * rows are attached.
     */
    private static boolean isFocusCategoryShown(RecyclerView channelView) {
        boolean shown;
        // A missing channel list counts as not shown. Otherwise the adapter must be a
        // ChannelStripAdapter.
        if (channelView == null) {
            Logger.debug("LiveActivity", "isFocusCategoryShown,channelView is null");
            shown = false;
        } else {
            shown = ((ChannelStripAdapter) channelView.getAdapter()).isShowLiveMark();
        }
        return shown;
    }

    /*
     * Starts or pauses the extra streams depending on whether the focus category
     * is on screen, and moves the player views along with the channel list.
     */
    void setVideoPlayerStateOnScroll() {
        // getChildAt counts attached child views, so this is whichever row sits second among those
        // currently laid out.
        RecyclerView channelView = (RecyclerView) categoryRecycler.getChildAt(1);
        // Streams change only when a network exists and, on a mobile network, when either the
        // playback setting or the controller's auto-play flag allows it. Example: mobile network,
        // setting off, auto-play off skips the whole block, but the frames below are still
        // positioned.
        if (NetworkUtils.isNetworkAvailable() && !(NetworkUtils.isMobileNetwork() && !SettingsStore.getNetworkAllowPlay()
                && !playerController.isAutoPlay())) {
            playerController.checkOverlays();
            if (!isFocusCategoryShown(channelView)) {
                // Runs once per departure of the focus category. The volume controller is reset,
                // and each of streams 1 and 2 is paused if playing, otherwise stopped. Stream 0
                // keeps running and is moved under the status bar below.
                if (!channelPaused) {
                    StreamVolumeController.getInstance().reset();
                    for (int stream = 1; stream < 3; stream++) {
                        if (playerController.isPlaying(stream)) {
                            playerController.pauseStream(stream);
                        } else {
                            Logger.debug("MultiStream", "setVideoPlayerStateOnScroll stopPlay");
                            playerController.stopStream(stream);
                        }
                    }
                    channelPaused = true;
                    primaryStreamStarted = false;
                    secondaryStreamsStarted = false;
                }
            } else {
                // Stream 0 is resumed if paused, otherwise reset with true, and only when not
                // already playing.
                if (!primaryStreamStarted && !playerController.isPlaying(0)) {
                    if (playerController.isPaused(0)) {
                        playerController.resumeStream(0);
                    } else {
                        playerController.resetStream(0, true);
                    }
                    primaryStreamStarted = true;
                }
                // The secondary pair restarts only when neither stream 1 nor stream 2 is playing.
                // If one of them already plays, nothing restarts and channelPaused stays as it
                // was.
                if (!secondaryStreamsStarted && !playerController.isPlaying(1) && !playerController.isPlaying(2)) {
                    for (int stream = 1; stream < 3; stream++) {
                        if (playerController.isPaused(stream)) {
                            playerController.resumeStream(stream);
                        } else {
                            playerController.resetStream(stream, true);
                        }
                    }
                    secondaryStreamsStarted = true;
                    channelPaused = false;
                }
            }
        }
        // Frames are looked up by Integer tags 0 to 2. While the focus category shows, all three
        // follow the strip's Y position. Otherwise only frame 0 is pinned at statusBarHeight, and
        // frames 1 and 2 keep their last Y.
        float channelTop = channelView == null ? 0f : channelView.getY();
        if (isFocusCategoryShown(channelView)) {
            for (int tag = 0; tag < 3; tag++) {
                FrameLayout layout = (FrameLayout) playerContainer.findViewWithTag(tag);
                if (layout != null) {
                    layout.setY(channelTop);
                }
            }
        } else {
            FrameLayout layout = (FrameLayout) playerContainer.findViewWithTag(0);
            if (layout != null) {
                layout.setY(statusBarHeight);
            }
        }
    }

    /**
     * Acts only when the second entry of list has cur.status "3". Candidates are scanned in order.
     * A candidate with status "2" and isPay other than "1" is taken at once. A candidate with
     * status "1" walks back to index 0, and the last match on that walk wins, which is the
     * earliest non-pay candidate with status "3". Example: statuses [3, 3, 1] pick candidate 0.
     * Candidates must be non-null when the first check passes.
     */
    void replaceSecondaryChannel(List list, List candidates) {
        if (list != null && list.size() > 1 && "3".equals(((ChannelInfo) list.get(1)).cur.status)) {
            ChannelInfo info = null;
            for (int index = 0; index < candidates.size(); index++) {
                if (((ChannelInfo) candidates.get(index)).cur != null) {
                    if ("2".equals(((ChannelInfo) candidates.get(index)).cur.status)) {
                        if (!"1".equals(((ChannelInfo) candidates.get(index)).isPay)) {
                            info = (ChannelInfo) candidates.get(index);
                        }
                    } else if ("1".equals(((ChannelInfo) candidates.get(index)).cur.status)) {
                        for (int previous = index; previous >= 0; previous--) {
                            info = !"1".equals(((ChannelInfo) candidates.get(previous)).isPay)
                                    && ((ChannelInfo) candidates.get(previous)).cur != null
                                    && "3".equals(((ChannelInfo) candidates.get(previous)).cur.status)
                                    ? (ChannelInfo) candidates.get(previous) : info;
                        }
                    }
                }
                // The scan stops at the first index where a choice exists; without one, list is
                // left unchanged.
                if (info != null) {
                    break;
                }
            }
            if (info != null) {
                list.set(1, info);
            }
            // Stream 1 is reset even when no replacement was found. This happens only if this
            // object is an instance of the current BaseActivity's class and the controller exists.
            if (BaseActivity.getCurrentActivity().getClass().isInstance(this) && playerController != null) {
                playerController.resetStream(1, true);
            }
        }
    }

    /**
     * Called with false from onSetupReady and with true from the retry button; loading is shown
     * before the data request and the create refresh start.
     */
    void startLivePage(boolean forceRefresh) {
        showLoading();
        loadLiveData(forceRefresh);
        HomeDataRefresher.getInstance().refreshForType(RefreshType.LIVE_PAGE_CREATE);
    }

    /**
     * Adds the model at the head of the shared category list only when its categoryId is "myid".
     * The adapters are refreshed either way. Assumes getHomeData() is non-null.
     */
    void insertMyCategory(CategoryModel model) {
        HomeBaseStruct data = HomeManager.getInstance().getHomeData();
        if ("myid".equals(model.categoryId)) {
            data.categoryList.add(0, model);
        }
        refreshLiveHomeData();
    }

    /**
     * The result arrives through LiveDataCallback, which holds this activity.
     */
    void loadLiveData(boolean forceRefresh) {
        HomeDataProvider.getInstance().load(new LiveDataCallback(this), forceRefresh);
    }

    /**
     * The focus-load flag is set before loadChannels so it applies to this load. homeLoader exists
     * only after onSetupReady.
     */
    final void reloadChannels(boolean force) {
        homeLoader.setFocusLoad(force);
        homeLoader.loadChannels();
    }

    /**
     * Same choice as the scroll logic but without its flags: with the focus category visible, all
     * streams are reset unless all are playing; otherwise only stream 0 is reset if idle. Does
     * nothing before categoryRecycler is set.
     */
    void startPlayback() {
        if (categoryRecycler != null) {
            if (isFocusCategoryVisible()) {
                if (!playerController.isAllPlaying()) {
                    playerController.resetAll();
                }
            } else if (!playerController.isPlaying(0)) {
                playerController.resetStream(0, true);
            }
        }
    }

    /**
     * Tags categoryRecycler with Boolean true and channelRecycler with false, then halts any
     * scroll or fling on both lists.
     */
    void stopAllScrolling() {
        categoryRecycler.setTag(Boolean.valueOf(true));
        channelRecycler.setTag(Boolean.valueOf(false));
        channelRecycler.stopScroll();
        categoryRecycler.stopScroll();
    }

    /**
     * Adds the my-id category built from the string-array titles and schedules postDelayedTask
     * after 800 ms. Both adapters get the category list only when data and its list exist; the
     * toast, scroll task and forced reload run in every case.
     */
    void onHomeDataLoaded() {
        dataLoaded = true;
        String[] categoryNames = getResources().getStringArray(R.array.live_my_id_titles);
        HomeManager.getInstance().addMyIdCategory(categoryNames);
        postDelayedTask(800L);
        HomeBaseStruct data = HomeManager.getInstance().getHomeData();
        if (data != null && data.categoryList != null) {
            categoryAdapter.setData(data.categoryList);
            channelAdapter.setData(data.categoryList);
            categoryAdapter.notifyDataSetChanged();
            channelAdapter.notifyDataSetChanged();
            // Only the first category whose id equals ClientConstants.channelCategoryId supplies
            // channels to channelPresenter.
            for (int index = 0; index < data.categoryList.size(); index++) {
                CategoryModel model = data.categoryList.get(index);
                if (ClientConstants.channelCategoryId.equals(model.categoryId)) {
                    channelPresenter.setChannels(model.channelList);
                    break;
                }
            }
            // The refresh is queued only when CdeManager is already connected; otherwise the
            // cde_connect notification in update queues it later.
            if (CdeManager.getInstance().isCdeConnected()) {
                uiHandler.removeCallbacks(refreshRunnable);
                uiHandler.postDelayed(refreshRunnable, 1000L);
            }
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            LeToast.show(R.string.live_no_network_toast);
        }
        // The scroll task runs 200 ms later, after reloadChannels below has already started its
        // forced load.
        uiHandler.postDelayed(new ScrollToChildRunnable(this), 200L);
        reloadChannels(true);
    }

    /**
     * Shifts the error view down by the status bar; its layout params must be
     * FrameLayout.LayoutParams or the cast throws.
     */
    void updateErrorLayoutMargin() {
        ((FrameLayout.LayoutParams) networkErrorLayout.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
    }

    /**
     * Runs LiveActivityTask 500 ms later on uiHandler.
     */
    void schedulePostLoadTask() {
        uiHandler.postDelayed(new LiveActivityTask(this), 500L);
    }

    final boolean isFocusCategoryVisible() {
        RecyclerView rv = (RecyclerView) categoryRecycler.getChildAt(1);
        return isFocusCategoryShown(rv);
    }

    /**
     * Returns the first shared category, or null when data or its list is missing; an empty list
     * makes get(0) throw IndexOutOfBoundsException.
     */
    static CategoryModel getFirstCategory() {
        HomeBaseStruct base = HomeManager.getInstance().getHomeData();
        return base != null && base.getCategoryList() != null ? (CategoryModel) base.getCategoryList()
                .get(0) : null;
    }

    /**
     * Builds a non-cancelable dialog: positive runs ExitClickListener, negative
     * DialogDismissClickListener. Since setCancelable(false) stops back from dismissing it,
     * BackKeyListener handles keys instead.
     */
    void showConfirmDialog() {
        hideLoadingDialog();
        String message = getApplicationContext().getString(R.string.live_confirm_message);
        String positiveText = getApplicationContext().getString(R.string.live_confirm_ok);
        String negativeText = getApplicationContext().getString(R.string.live_confirm_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(false).setPositiveButton(positiveText, new ExitClickListener(this))
                .setNegativeButton(negativeText, new DialogDismissClickListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnKeyListener(new BackKeyListener(this));
        alertDialog.show();
    }

    /**
     * Builds the screen after the parent setup. It registers this for HomeDataRefresher,
     * CdeManager and RefreshNotifier. It then wires both lists, their adapters and listeners
     * before startLivePage begins loading. attachViews gets playerContainer and categoryRecycler
     * only after both have been found.
     */
    @Override
    protected final void onSetupReady() {
        super.onSetupReady();
        setContentView(R.layout.activity_live);
        DragFloatController.getInstance().init(this);
        setRequestedOrientation(6);
        getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        this.homeLoader = new ChannelMerger(this, this);
        HomeDataRefresher.getInstance().setListener(this);
        CdeManager.getInstance().addObserver(this);
        RefreshNotifier.getInstance().addObserver(this);
        // Free bytes on the data directory are block size times available blocks; under 1073741824
        // (1024 cubed) bytes a toast appears. Example: 4096-byte blocks with 200000 free give
        // 819200000 bytes, which triggers it.
        File sdcardDir = Environment.getDataDirectory();
        StatFs statFs = new StatFs(sdcardDir.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long blocks = statFs.getAvailableBlocksLong();
        long memSize = blockSize * blocks;
        Logger.debug("Util", "isLowMemory memSize=" + memSize);
        boolean memLow = memSize < 1073741824L;
        if (memLow) {
            LeToast.makeText(this, R.string.live_low_memory_toast).showToast();
        }

        // The first-entry preference is cleared right after the toast, so the toast and expose
        // report happen once.
        if (HomePrefs.isFirstEnter()) {
            LeToast.show(R.string.version_updated_toast);
            HomePrefs.setFirstEnter(false);
            AgnesUtil.reportEventWithProp("0.4", EventType.Expose, TrackerKey.LetvLiveTrackerKey_NewVersion,
                    DeviceUtils.getVersionName(this));
        }

        blurLayout = (BlurRelativeLayout) findViewById(R.id.live_channels_bg);
        blurLayout.refreshBlur();
        playerContainer = (FrameLayout) findViewById(R.id.live_player_container);
        networkErrorLayout = (NetWorkErrLayout) findViewById(R.id.live_page_network_errview);
        networkErrorLayout.setRetryListener(this);
        updateButton = (ImageButton) findViewById(R.id.live_update_btn);
        updateButton.setBackground(getResources().getDrawable(R.drawable.live_update_button_selector));
        updateButton.setSelected(false);
        WindowManager windowManager = (WindowManager) getSystemService("window");
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        // Stores the longer side as width and the shorter as height, whatever the current
        // orientation; a 1080 by 1920 size becomes width 1920, height 1080.
        if (screenSize.x > screenSize.y) {
            ClientConstants.screenWidth = screenSize.x;
            ClientConstants.screenHeight = screenSize.y;
        } else {
            ClientConstants.screenWidth = screenSize.y;
            ClientConstants.screenHeight = screenSize.x;
        }
        blurLayout.setOnClickListener(new JumpClickListener(this));

        updateButton.setOnClickListener(new SettingClickListener(this));

        categoryRecycler = (LazyRecyclerView) findViewById(R.id.live_channels);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        categoryLayoutManager.setOrientation(1);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new CategoryRowAdapter(this);
        categoryRecycler.setAdapter(categoryAdapter);
        // The three title buttons share categoryAdapter as their click listener.
        findViewById(R.id.search_title_btn).setOnClickListener(categoryAdapter);
        findViewById(R.id.search_title_msg_btn).setOnClickListener(categoryAdapter);
        findViewById(R.id.search_title_play_btn).setOnClickListener(categoryAdapter);
        categoryRecycler.setEnableLazy(true);
        categoryRecycler.setOnTouchListener(new ScrollTouchReleaseListener(this));
        channelRecycler = (LazyRecyclerView) findViewById(R.id.live_channellist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(1);
        channelRecycler.setLayoutManager(layoutManager);
        channelAdapter = new CategoryAdapter(this);
        channelRecycler.setAdapter(channelAdapter);
        categoryAdapter.setListener(channelAdapter);
        channelRecycler.setEnableLazy(true);
        channelAdapter.setItemClickListener(new CategoryClickListener(this));
        channelAdapter.setItemLongClickListener(new LiveCategoryItemListener(this));
        channelRecycler.setOnTouchListener(new ScrollTouchListener(this));
        // One scroll listener instance serves both lists.
        LiveScrollListener scrollListener = new LiveScrollListener(this);
        channelRecycler.setOnScrollListener(scrollListener);
        categoryRecycler.setOnScrollListener(scrollListener);
        channelPresenter = new ChannelScheduler();
        // Created only once, so onBackPressed can remove the same instance from channelPresenter.
        if (categoryListener == null) {
            categoryListener = new HomeChannelListener(this);
        }
        channelPresenter.addChangeListener(categoryListener);
        startLivePage(false);
        NetworkObserverHub.getInstance().addObserver(new LiveActivityListener(this));

        SubscribeManager.getInstance().addListener(new SubscribeRefreshListener(this));

        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerLayout.setDrawerLockMode(2);
        this.drawerContent = (RelativeLayout) findViewById(R.id.drawer_content);
        this.drawerLayout.closeDrawer(this.drawerContent);
        // The lock above opens every drawer; the update drawer opens only when the update check does.
        this.drawerLayout.closeDrawer(findViewById(R.id.content));
        // The exit shared-element callback is installed only after the application reports it is
        // initialized.
        if (LiveApplication.getInstance().isInitialized()) {
            setExitSharedElementCallback(new SharedElementListener(this));
        }
        // onResume may already have created the controller; either way the instance comes from
        // MultiStreamManager2.getInstance.
        if (playerController == null) {
            playerController = MultiStreamManager2.getInstance(this);
        }
        playerController.attachViews(playerContainer, categoryRecycler);
        UpdateManager.getInstance().checkUpdate(this);
        // CollectionTask runs 2000 ms after setup, on uiHandler.
        uiHandler.postDelayed(new CollectionTask(this), 2000L);
    }

    /**
     * Snaps so the last visible row ends fully hidden or fully shown; a null argument falls back
     * to categoryRecycler. Under half visible, the list scrolls back by the visible part;
     * otherwise forward by the hidden part. Example: a 300 px row with 100 px showing scrolls by
     * -100; with 200 px showing, by 100. Visible heights of 0, 1 or the full height change
     * nothing.
     */
    public final void alignLastVisibleItem(RecyclerView channelPane) {
        if (channelPane == null) {
            channelPane = categoryRecycler;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) channelPane.getLayoutManager();
        View lastItem = layoutManager.findViewByPosition(
                layoutManager.findLastVisibleItemPosition());
        if (lastItem != null) {
            Rect visibleRect = new Rect(0, 0, lastItem.getWidth(), lastItem.getHeight());
            // Clips visibleRect to the part of lastItem inside channelPane, so its height is the
            // row's on-screen height.
            channelPane.getChildVisibleRect(lastItem, visibleRect, null);
            int childHeight = lastItem.getHeight();
            if (visibleRect.height() > 1 && visibleRect.height() < childHeight) {
                if (visibleRect.height() < childHeight / 2) {
                    channelPane.smoothScrollBy(0, -visibleRect.height());
                } else {
                    channelPane.smoothScrollBy(0, childHeight - visibleRect.height());
                }
            }
        }
    }

    @Override
    public final void onUpdateChecked(UpdateCheckModel model) {
        super.onUpdateChecked(model);

        // A null model (the parent launches directly) leaves the button as it is, like any status
        // but a recommended update.
        UpdateStatus status = model == null ? null : UpdateStatus.fromCode(model.getStatus());
        // Only a recommended update sets the flag and selects the button; no status here deselects
        // it.
        if (UpdateStatus.STATUS_UPDATE_TYPE_RECOMMEND == status) {
            this.updateRecommended = true;
            this.updateButton.setSelected(true);
        }
    }

    @Override
    protected final void resetDrawer() {
        super.resetDrawer();
        this.drawerLayout.setDrawerLockMode(2);
        this.drawerLayout.closeDrawer(this.drawerContent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed;

        // let drag event consume the touch event first
        if (DragFloatController.dragging) {
            DragFloatController.getInstance().onTouchEvent(ev);
            consumed = true;
        } else if (this.touchConsumed) {
            consumed = this.touchConsumed;
        } else if (this.skipTouch) {
            consumed = this.skipTouch;
        } else {
            consumed = super.dispatchTouchEvent(ev);
        }
        return consumed;
    }

    @Override
    protected final void reportExpose() {
        if (SettingsStore.getLicenceState()) {
            AgnesUtil.reportEvent("1", EventType.Expose);
        }
    }

    @Override
    public final void closeLiveView() {
        if (com.letv.mobile.core.activity.BaseActivity.getCurrentActivity() instanceof LiveActivity) {
            super.closeLiveView();
        }
    }

    /**
     * Cancels the pending refreshRunnable, then clears the suspended mark set by onResume and
     * stops every stream. Shared by back, stop and destroy.
     */
    public final void releasePlayers() {
        if (uiHandler != null) {
            uiHandler.removeCallbacks(this.refreshRunnable);
        }
        if (this.playerController != null) {
            this.playerController.clearSuspended();
            this.playerController.stopAll();
        }
    }

    public final DrawerLayout getDrawerLayout() {
        return this.drawerLayout;
    }

    /**
     * When a LiveActivity is current, both adapters get the shared category list and redraw.
     * Otherwise the home data is marked with needRefreshLive instead, and that branch assumes
     * getHomeData() is non-null.
     */
    protected final void refreshLiveHomeData() {
        Activity activity = com.letv.mobile.core.activity.BaseActivity.getCurrentActivity();
        if (activity != null && LiveActivity.class.isInstance(activity)) {
            HomeBaseStruct data = HomeManager.getInstance().getHomeData();
            if (!(data == null || data.categoryList == null)) {
                Logger.log(StatTag.LiveActivity,
                        "refreshLiveHomeData()" + " success");
                this.categoryAdapter.setData(data.categoryList);
                this.channelAdapter.setData(data.categoryList);
                this.categoryAdapter.notifyDataSetChanged();
                this.channelAdapter.notifyDataSetChanged();
            }
        } else {
            HomeManager.getInstance().getHomeData().needRefreshLive = true;
        }
    }

    @Override
    public final void onRefreshStart() {
        if (!isFinishing() && !isActivityDestroyed()
                && com.letv.mobile.core.activity.BaseActivity.getCurrentActivity() instanceof LiveActivity) {
            Logger.log(StatTag.UpdateHomeData, "onUpdateAllData()");
            showLoading();
            CategoryModel category = getFirstCategory();
            if (category != null) {
                LiveInfoLoadHelper.getInstance();
                CategoryLoadCallback channelListCallback = new CategoryLoadCallback(this, category);
                Logger.debug("LiveInfoLoadHelper",
                        "LiveInfoLoadHelper fetchHomeInfo  now time:" + System.currentTimeMillis());
                HomeManager refresher = HomeManager.getInstance();
                refresher.setCallback(channelListCallback);
                new HomeChannelListRequest(AppContext.getContext(), refresher.newChannelTaskCallback(), false).execute(
                        new EmptyParameter().combineParams(), false);

                SubscribeManager.getInstance();
                SubscribeManager.requestRecords(this, new SubscribeCallback(this));
            }
        }
    }

    @Override
    public final void onRefreshEnd() {
        // Guards against a refresh ending before onSetupReady has created the adapter.
        if (this.categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        this.exiting = true;
        releasePlayers();
        hideLoadingDialog();
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
        }
        if (!(this.channelPresenter == null || this.categoryListener == null)) {
            this.channelPresenter.removeChangeListener(this.categoryListener);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.net_work_error_btn_retry) {
            this.skipTouch = true;
            this.networkErrorLayout.setVisibility(8);
            showLoading();
            startLivePage(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobileNetCache.saveAlreadyGetNet(false);
        MobileNetCache.saveShowDialog(false);
        super.onCreate(savedInstanceState);
        if (this.phoneStateReceiver == null) {
            this.phoneStateReceiver = new PhoneStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("android.intent.action.PHONE_STATE");
            registerReceiver(phoneStateReceiver, filter);
        }
        this.skipTouch = true;
        this.updateRecommended = false;
        this.statusBarHeight = getResources().getDimensionPixelSize(R.dimen.LIVE_SCREEN_STATUS_HEIGHT);
        getWindow().setFormat(-3);
        this.firstResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayers();
        RefreshNotifier.getInstance().deleteObserver(this);
        CdeManager.getInstance().deleteObserver(this);
        closeLiveView();
        SubscribeManager.getInstance().clearListeners();
        if (this.phoneStateReceiver != null) {
            unregisterReceiver(this.phoneStateReceiver);
            this.phoneStateReceiver.clearListener();
            this.phoneStateReceiver = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;

        if (keyCode == 4 || keyCode == 3) {
            handled = super.onKeyDown(keyCode, event);
        } else if (this.audioManager == null) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            int currentIndex = this.audioManager.getStreamVolume(3);
            if (keyCode == 25) {
                currentIndex--;
            } else if (keyCode == 24) {
                currentIndex++;
            }

            if (currentIndex >= this.maxVolume) {
                currentIndex = this.maxVolume;
            } else if (currentIndex < 0) {
                currentIndex = 0;
            }

            if (currentIndex >= 0 && currentIndex <= this.maxVolume) {
                this.audioManager.setStreamVolume(3, currentIndex, 0);
            }

            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportExpose();

        boolean audioFocusMaintained = false;
        if (this.audioManager == null || this.audioFocusListener == null) {
            audioFocusMaintained = false;
        } else {
            this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 1);
            audioFocusMaintained = true;
        }
        if (!audioFocusMaintained) {
            this.audioManager = (AudioManager) AppContext.getContext()
                    .getSystemService("audio");
            if (this.audioManager.getMode() == -2) {
                this.audioManager.setMode(0);
            }
            this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 1);
            this.maxVolume = this.audioManager.getStreamMaxVolume(3);
        }
        if (this.playerController == null) {
            this.playerController = MultiStreamManager2.getInstance(this);
        }
        this.playerController.setSuspended();
        // With home data present, every resume but the first triggers LIVE_PAGE_RESUME and the
        // network listener is registered. The refresh is re-queued only when categories exist and
        // CdeManager is connected.
        HomeBaseStruct data = HomeManager.getInstance().getHomeData();
        if (data != null) {
            if (!this.firstResume) {
                HomeDataRefresher.getInstance().refreshForType(RefreshType.LIVE_PAGE_RESUME);
            }
            this.firstResume = false;
            NetworkUtils.registerListener(this.networkListener);
            if (data.categoryList != null && data.categoryList.size() > 0 && CdeManager.getInstance().isCdeConnected()) {
                uiHandler.removeCallbacks(this.refreshRunnable);
                uiHandler.postDelayed(this.refreshRunnable, 1000L);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.exiting) {
            this.exiting = false;
            NetworkUtils.unregisterListener(this.networkListener);
        } else {
            releasePlayers();
            this.stopped = true;
            if (this.playerController != null) {
                // Flips auto-play: an auto-playing controller is switched off, and an idle one is
                // switched on only when keepPlaying is true.
                if (this.playerController.isAutoPlay()) {
                    this.playerController.setAutoPlay(false);
                } else if (this.keepPlaying) {
                    this.playerController.setAutoPlay(true);
                }
            }
            if (launchHandler instanceof MobileNetDialogController) {
                ((MobileNetDialogController) launchHandler).dismissDialog();
            }
            closeLiveView();
            if (this.audioManager != null) {
                this.audioManager.abandonAudioFocus(this.audioFocusListener);
            }
            NetworkUtils.unregisterListener(this.networkListener);
            hideLoadingDialog();
        }
    }

    @Override
    public final void onCallRinging() {
        this.callRinging = true;
        this.resumeAfterCall = false;
    }

    @Override
    public final void onCallOffhook() {
        // Streams are stopped only if a ringing state came first: all of them when the focus
        // category is visible and all are playing, otherwise stream 0 if playing. With the
        // controller and list present, resumeAfterCall is set either way.
        if (this.playerController != null && this.categoryRecycler != null) {
            if (this.callRinging) {
                if (isFocusCategoryVisible()) {
                    if (this.playerController.isAllPlaying()) {
                        Logger.log(StatTag.LiveActivity,
                                "phoneStateOffhook" + " stopPlay");
                        this.playerController.stopAll();
                    }
                } else if (this.playerController.isPlaying(0)) {
                    Logger.log(StatTag.LiveActivity,
                            "phoneStateOffhook" + " stopPlay" + "(0)");
                    this.playerController.stopStream(0);
                }
            }

            this.callRinging = false;
            this.resumeAfterCall = true;
        }
    }

    @Override
    public final void onCallIdle() {
        // Restarts playback only after onCallOffhook set resumeAfterCall, which happens only when
        // playerController exists; it chooses streams the same way startPlayback does, then clears
        // both flags.
        if (this.resumeAfterCall) {
            if (isFocusCategoryVisible()) {
                if (!this.playerController.isAllPlaying()) {
                    Logger.log(StatTag.LiveActivity,
                            "phoneStateOffhook" + " start()");
                    this.playerController.resetAll();
                }
            } else if (!this.playerController.isPlaying(0)) {
                Logger.log(StatTag.LiveActivity,
                        "phoneStateOffhook" + " start" + "(0)");
                this.playerController.resetStream(0, true);
            }
        }
        this.callRinging = false;
        this.resumeAfterCall = false;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> arg0) {
    }

    @Override
    public void update(Observable observable, Object object) {
        if (observable instanceof RefreshNotifier) {
            categoryRecycler.getAdapter().notifyDataSetChanged();
        } else if (observable instanceof CdeManager) {
            String state = (String) object;
            Logger.log(StatTag.CdeStateManager,
                    "LiveActivity_handlePlayerByCdeState" + " result = " + state);
            if ("stop_play".equals(state)) {
                if (uiHandler != null) {
                    uiHandler.removeCallbacks(refreshRunnable);
                }
                playerController.stopAll();
            } else if ("cde_disconnected".equals(state)) {
                playerController.stopAll();
            } else if ("cde_connect".equals(state)) {
                uiHandler.removeCallbacks(refreshRunnable);
                uiHandler.postDelayed(refreshRunnable, 1000L);
            }
        }
    }
}
