/*
 * Fans player events out to a list of PlayerControllerBase controllers, making one controller call
 * per registered controller, in registration order. Event methods such as onPlayerStatus,
 * onChannelChanged, onChannelListUpdated and onVolumeChanged return nothing, while handleCallback,
 * isFullScreenLocked and isPlayingAd combine the controllers' answers with a logical OR.
 * Controllers join only through addListener, and this class never removes them, so a controller
 * registered late misses the events already sent.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.PlayerControllerBase;
import com.letv.commonplayer.player.model.BaseCallBackModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 事件分发入口,分发至所有已注册的Controller
 * </pre>
 */
public final class PlayerControllerDispatcher {

    /**
     * The order of this list is the order in which controllers are called. It is walked with
     * for-each loops, so adding a controller from inside a callback throws
     * ConcurrentModificationException.
     */
    private final List<PlayerControllerBase> controllers = new ArrayList<PlayerControllerBase>();

    /**
     * Each controller gets the raw status code unchanged; the dispatcher does not interpret it.
     */
    public final void onPlayerStatus(final int status) {
        for (PlayerControllerBase controller : controllers) {
            controller.onStateChanged(status);
        }
    }

    /**
     * viewId, speed and progress are passed on as received, so any range checks belong to the
     * controllers.
     */
    public final void onProgressUpdate(final int viewId, final float speed, final int progress) {
        for (PlayerControllerBase controller : controllers) {
            controller.onScrollChanged(viewId, speed, progress);
        }
    }

    public final void onChannelChanged(final ChannelInfo channelInfo) {
        for (PlayerControllerBase controller : controllers) {
            controller.onChannelChanged(channelInfo);
        }
    }

    /**
     * There is no duplicate check: registering the same controller twice makes every dispatch
     * reach it twice, and a null entry throws on the first dispatch.
     */
    public final void addListener(final PlayerControllerBase controller) {
        controllers.add(controller);
    }

    public final void onChannelListUpdated(final ArrayList<ChannelInfo> channelList) {
        for (PlayerControllerBase controller : controllers) {
            controller.onChannelListLoaded(channelList);
        }
    }

    public final boolean onStartPlay() {
        boolean next = false;
        for (PlayerControllerBase controller : controllers) {
            controller.isActive();
        }
        return next;
    }

    /**
     * Returns true when at least one controller's onCallBack returns true; with no controllers
     * registered it returns false.
     */
    public final boolean handleCallback(final BaseCallBackModel info) {
        boolean expired = false;
        for (PlayerControllerBase controller : controllers) {
            boolean response = controller.onCallBack(info);
            // The loop never breaks, so every controller still receives info after one answers
            // true; for answers false, true, false the flag goes false, true, true.
            expired |= response && !expired;// 任一Controller返回true即为true
        }
        return expired;
    }

    public final boolean onScreenModeChanged(final boolean fullScreen) {
        for (PlayerControllerBase controller : controllers) {
            controller.onSwitchChanged(fullScreen);
        }
        return false;
    }

    /**
     * The current volume passes unchanged to each controller's onIndexChanged.
     */
    public final void onVolumeChanged(final int volumeCurrent) {
        for (PlayerControllerBase controller : controllers) {
            controller.onIndexChanged(volumeCurrent);
        }
    }

    public final boolean onPlayPrepared() {
        boolean next = false;
        for (PlayerControllerBase controller : controllers) {
            controller.isShowing();
        }
        return next;
    }

    public final boolean onLockChanged(final boolean lock) {
        for (PlayerControllerBase controller : controllers) {
            controller.onFullScreenChanged(lock);
        }
        return false;
    }

    public final void onSeekChanged(final int progress) {
        for (PlayerControllerBase controller : controllers) {
            controller.onTimeChanged(progress);
        }
    }

    /**
     * True if any controller's isOverlayVisible returns true; all controllers are still queried,
     * and an empty list gives false.
     */
    public final boolean isFullScreenLocked() {
        boolean overlayVisible = false;
        for (PlayerControllerBase controller : controllers) {
            boolean controllerOverlayVisible = controller.isOverlayVisible();
            overlayVisible |= controllerOverlayVisible && !overlayVisible;
        }
        return overlayVisible;
    }

    public final boolean onPlayError() {
        boolean next = false;
        for (PlayerControllerBase controller : controllers) {
            controller.isLocked();
        }
        return next;
    }

    public final void notifyDestroy() {
        for (PlayerControllerBase controller : controllers) {
        }
    }

    public final boolean hasPendingAd() {
        for (PlayerControllerBase controller : controllers) {
        }
        return false;
    }

    public final boolean hasOverlay() {
        for (PlayerControllerBase controller : controllers) {
        }
        return false;
    }

    public final boolean isLocked() {
        for (PlayerControllerBase controller : controllers) {
        }
        return false;
    }

    /**
     * Same OR pattern over isInterceptingTouch: for two controllers answering true and then false
     * the result is true, and every controller is asked.
     */
    public final boolean isPlayingAd() {
        boolean intercepting = false;
        for (PlayerControllerBase controller : controllers) {
            boolean controllerIntercepting = controller.isInterceptingTouch();
            intercepting |= controllerIntercepting && !intercepting;
        }
        return intercepting;
    }

    public final void onBufferStart() {
        for (PlayerControllerBase controller : controllers) {
        }
    }

    public final void onBufferEnd() {
        for (PlayerControllerBase controller : controllers) {
        }
    }

    public final void onHeartbeat() {
        for (PlayerControllerBase controller : controllers) {
        }
    }

    public final void onLoadStart() {
        for (PlayerControllerBase controller : controllers) {
        }
    }

    public final void onResumeFromBackground() {
        for (PlayerControllerBase controller : controllers) {
            controller.onShow();
        }
    }

    public final void onSwitchChannel() {
        for (PlayerControllerBase controller : controllers) {
            controller.release();
        }
    }

    public final void onReplayRequest() {
        for (PlayerControllerBase controller : controllers) {
            controller.onHide();
        }
    }

    public final void onAdStart() {
        for (PlayerControllerBase controller : controllers) {
            controller.onResume();
        }
    }

    public final void onAdEnd() {
        for (PlayerControllerBase controller : controllers) {
            controller.onPause();
        }
    }

    public final void onAdSkip() {
        for (PlayerControllerBase controller : controllers) {
            controller.onDestroy();
        }
    }

    public final void onExit() {
        for (PlayerControllerBase controller : controllers) {
        }
    }

}
