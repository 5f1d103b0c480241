/*
 * Sets up and owns one player inside an Activity. The constructor gets a surface from
 * PlayerRegistry, builds a PlayerController for the views and a BasePlayerControl for playback,
 * applies the configured screen mode, registers a system broadcast receiver and records the window
 * brightness. The small listener classes in this package call back into its package-private fields
 * to rotate the screen, change brightness or reach the host app. The host calls setAppInterface to
 * receive callbacks, forwards pause, resume and activity results, and calls release at the end to
 * tear down both controllers, the registry entry and the receiver.
 */
package com.letv.commonplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.letv.mobile.core.util.AppContext;
import com.letv.commonplayer.config.ScreenMode;
import com.letv.commonplayer.player.adapter.PlayerControlAdapter;
import com.letv.commonplayer.player.adapter.PlayerViewAdapter;
import com.letv.commonplayer.player.api.AppInterface;
import com.letv.commonplayer.player.api.PlayerControl;
import com.letv.commonplayer.player.api.PlayerOverlay;
import com.letv.commonplayer.player.control.BasePlayerControl;
import com.letv.commonplayer.player.control.PlayerController;
import com.letv.commonplayer.player.audio.AudioFocusPlayer;
import com.letv.commonplayer.player.model.PlayItem.VideoType;
import com.letv.commonplayer.player.model.PlayLiveModel;
import com.letv.commonplayer.player.model.VideoPlayModel;
import com.letv.commonplayer.player.settings.DlnaSettings;
import com.letv.commonplayer.player.support.RotationController;
import com.letv.commonplayer.player.support.StreamSelector;
import com.letv.commonplayer.report.AgnesReporter;
import com.letv.mobile.core.log.Logger;
import com.letv.player.registry.PlayerRegistry;
import com.letv.player.view.PlayerViewHolder;

public final class PlayerManager {
   
    /**
     * Host callback; null until setAppInterface runs, and read by PlayerEventHandler each time an
     * event arrives.
     */
    AppInterface appInterface;

    public PlayerManager(final Activity activity, final PlayerOptions config, final String logTag) {
        this.logger = new Logger("CommonPlayerManager" + logTag);
        if (activity == null) {
            throw new NullPointerException("The Activity must not be null !");
        }
        // Set first because isLandscape and PlayerOptions.getLayoutParams both read the context
        // from AppContext.
        AppContext.setContext(activity.getApplicationContext());
        logger.info("init");
        // The millisecond timestamp is the key for this player's surface in PlayerRegistry;
        // release removes the entry under the same key.
        this.sessionId = String.valueOf(System.currentTimeMillis());
        this.activity = activity;
        this.controlParams = config;
        // A null config falls back to the defaults, which means SMALLSCREEN with full-width 16:9
        // layout params.
        if(null == controlParams) {
            this.controlParams = new PlayerOptions();
        }
        this.playerSurface = PlayerRegistry.getOrCreate(sessionId);
        
        this.orientationHelper = new RotationController(activity);
        
        logger.info("initViewControl");
        this.viewController = new PlayerController(activity, playerSurface, controlParams);
        // Both listeners use orientationHelper from this manager, which is why it is created just
        // above, before they can fire.
        this.viewController.setNextListener(new PlayerEventHandler(this));
        this.viewController.addPanelListener(new PanelTapListener(this));
        
        logger.info("initPlayControl");
        // appInterface is still null here; it is supplied later through setAppInterface
        this.playController = new BasePlayerControl(this.activity, this.viewController, this.playerSurface, appInterface);
        // The policy checks landscape each time it is asked, not once at this point.
        this.playController.setLimitPolicy(new OrientationAdapter(this));
        
        if(null != controlParams){
            ScreenMode screenMode = controlParams.getScreenMode();
            // FULLSCREEN turns on sensor landscape and other modes leave orientation alone; a null
            // screen mode makes this switch throw NullPointerException.
            switch (screenMode) {
            case FULLSCREEN:
                orientationHelper.enableSensorLandscape();
                break;
                
            default:
                break;
            }
            
            screenMode = controlParams.getScreenMode();
            switch (screenMode) {
            case FULLSCREEN: {
                // Full screen: the root fills its parent, the controls start hidden and the window
                // sets FLAG_FULLSCREEN.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                this.viewController.getRootLayout().setLayoutParams(params);
                this.viewController.setControlsHidden(true);
                this.playController.notifyVisibilityChanged(true);
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
            case SMALLSCREEN: {
                // Small screen: the explicit layout params or a full-width 16:9 box, controls
                // shown and FLAG_FULLSCREEN cleared.
                this.viewController.getRootLayout().setLayoutParams(controlParams.getLayoutParams());
                this.viewController.setControlsHidden(false);
                this.playController.notifyVisibilityChanged(false);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
            default:
                break;
            }
        }
        // Volume, connectivity, screen on/off and unlock broadcasts go to SystemEventReceiver;
        // only release unregisters it, so the registration stays in place if release is never
        // called.
        this.receiver = new SystemEventReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        
        if(activity != null) {
            activity.registerReceiver(receiver, filter);
        }
        
        // Starting baseline for brightness drags; BrightnessGestureListener refreshes it on every
        // single tap.
        this.brightness = getScreenBrightness();
        this.viewController.addProgressListener(new BrightnessGestureListener(this));
        
        logger.info("initAppInterface");
        // The adapters are built last, once both controllers exist.
        this.controller = new PlayerViewAdapter(viewController);
        this.stateTracker = new PlayerControlAdapter(playController);
    }
        
    private final String tag = "CommonPlayerManager";
    private final Logger logger;

    private String sessionId;
    /**
     * A 0..255 brightness baseline; package-private so BrightnessGestureListener can reset it.
     */
    int brightness;
    
    /**
     * These null initializers run before the constructor body, so they do not overwrite the
     * controllers the constructor assigns.
     */
    PlayerController viewController = null;

    BasePlayerControl playController = null;
    
    PlayerOptions controlParams;

    RotationController orientationHelper;

    private Activity activity;
    private PlayerViewHolder playerSurface;
    private BroadcastReceiver receiver;
    private PlayerOverlay controller;
    private PlayerControl stateTracker;

    public static boolean isLandscape() {
        // Depends on AppContext holding a context, which the constructor sets.
        return AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final PlayerOverlay getController() {
        return controller;
    }

    // Shifts the brightness captured at gesture start by the slip, clamped to the 0.1..1 window range
    public final void adjustBrightness(float brightnessSlip) {
        // Example: a baseline of 128 and a slip of 0.2 give 128 + 51 = 179, so f is about 0.70; a
        // slip of -0.6 gives -25, which is clamped to 0, and f is then raised to 0.1.
        int newBrightness = (int) (brightness + (brightnessSlip * 255));
        if (newBrightness >= 255) {
            newBrightness = 255;
        } else if (newBrightness < 0) {
            newBrightness = 0;
        }
        
        float f = newBrightness / 255f;
        
        if (f > 1) {
            f = 1;
        }
        if (f < 0.1f) {
            f = 0.1f;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = f;
        activity.getWindow().setAttributes(lp);
        // DlnaSettings and the progress display receive the 0..255 integer, not the window value
        // with its 0.1 floor.
        DlnaSettings.setBrightness(newBrightness);
        this.viewController.setPlayProgress(newBrightness);
    }

    /**
     * playController was built with a null appInterface, so this is the only path that gives both
     * controllers the host callback, and only while they have not been released.
     */
    public final void setAppInterface(AppInterface appInterface) {
        this.appInterface = appInterface;
        if(this.playController != null) {
            this.playController.setControlListener(this.appInterface);
        }
        
        if(this.viewController != null) {
            this.viewController.setVisibilityListener(this.appInterface);
        }
    }
    
    public final void startLiveById(String liveId, String uuid, String vuid, String playPath, String streamCode, String userId, int datasource, String streamId){
        logger.info("startPlay,live id");
        
        // Unlike startLiveByUrl, CDE is always on here, the play path is used only as the title,
        // and playback goes through playLive.
        PlayLiveModel liveModel = StreamSelector.createLiveModel(liveId, uuid, vuid, streamCode, datasource, userId);
        liveModel.setResource(streamId);
        VideoPlayModel<PlayLiveModel> liveV = new VideoPlayModel<PlayLiveModel>(liveModel);
        liveV.setLiveType(datasource);
        liveV.setUseCde(true);
        liveV.setVideoType(VideoType.LIVE);
        liveV.setGroupId(850);
        liveV.setTitle(playPath);
        
        // After release playController is null, so the request is ignored without any error.
        if(playController != null) {
            playController.playLive(liveV);
        }
    }
    
    public final void startLiveByUrl(String liveId, String uuid, String vuid, String playPath, String streamCode, String userId, int datasource, String streamId, boolean isCde){
        logger.info("startPlay,live url");
        
        PlayLiveModel liveModel = StreamSelector.createLiveModel(liveId, uuid, vuid, userId, datasource, "");
        liveModel.setResource(streamId);
        VideoPlayModel<PlayLiveModel> liveV = new VideoPlayModel<PlayLiveModel>(liveModel);
        // The path is set on the model itself here, and playUrlForLive plays it with CDE turned on
        // or off according to isCde.
        liveV.setPlayPath(playPath);
        liveV.setPlayStreamCode(userId);
        liveV.setLiveType(datasource);
        liveV.setUseCde(isCde);
        liveV.setVideoType(VideoType.LIVE);
        liveV.setGroupId(850);
        liveV.setTitle(streamCode);
        
        if(playController != null) {
            playController.playUrlForLive(liveV);
        }
    }

    public final PlayerControl getStateTracker() {
        return stateTracker;
    }

    public final void release() {
        if (playController != null) {
            // The cancel report needs the player's video height, so it runs before playController
            // is released and set to null.
            AudioFocusPlayer plyaer = playController.getPlayer();
            AgnesReporter tracker = playController.getTracker();
            if (plyaer != null && tracker != null)
            {
                tracker.reportCancelPlay(plyaer.getVideoHeight());
            }
        }
        if(viewController!=null){
            viewController.release();
            // Setting each controller to null makes later calls such as pausePlayback or
            // startLiveById skip their work.
            viewController = null;
        }
        if(playController!=null){
            playController.release();
            playController = null;
        }
        
        PlayerRegistry.removeInstance(sessionId);
        
        if (activity != null && receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; receiver is set to null only after a successful call, so a second
            // release skips this block.
            try {
                activity.unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public final void refreshBrightness() {
        this.brightness = getScreenBrightness();
    }
    
    public final int getScreenBrightness() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lpa = window.getAttributes();
        float screenBrightness = lpa.screenBrightness;
        // A negative value means the window follows the system brightness
        if (screenBrightness < 0) {
            screenBrightness = 0.5f;
        }
        // Example: the -1 default becomes 0.5, and 255 * 0.5 = 127.5 truncates to 127.
        int brightness = (int) (255 * screenBrightness);
        return brightness;
    }
    
    public final void pausePlayback() {
        if(playController != null) {
            // Forwarded to the playback control; does nothing after release.
            this.playController.onActivityPaused();
        }
    }
    
    public final void resumePlayback() {
        if(playController != null) {
            this.playController.onActivityResumed();
        }
    }
    
    /**
     * The host activity's onActivityResult hands its results here (the remote device picker's).
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (playController != null) {
            playController.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void syncState(){
        if(playController != null) {
            BasePlayerControl control = this.playController;
        }
    }

    public final View getPlayerView() {
        // release leaves playerSurface in place, so this still calls getView on the surface
        // obtained in the constructor.
        return playerSurface.getView();
    }
}
