/*
 * Decides, from the free-flow service's reports, when to warn a live-stream viewer about mobile
 * data. getInstance records the display type and returns the shared instance; initialize must then
 * get an Activity, and it creates the handler and binds the service with the status callback. The
 * callback sets status and either calls handleMobileNetType or posts to the handler. This class
 * only queues show requests as messages, and the handler builds the dialogs, whose listeners call
 * back into saveDialogChecked.
 */
package com.letv.android.letvlive.mobilenet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.letv.android.freeflow.aidl.FreeFlowCallback;
import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.init.ContextInitializer;
import com.letv.android.letvlive.netcache.MobileNetCache;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.widget.LeLicenceDialog;

public class MobileNetDialogController extends DayTimeBase implements ContextInitializer {
    /**
     * Handler poll delays: 100 ms between checks while the streams are not all playing, then 5000
     * ms before the mobile-data dialog is built.
     */
    static final long shortDelay = 100L;
    static final long longDelay = 5000l;

    /**
     * Message codes read by MobileNetDialogHandler: 1 shows the free-flow prompt, 6 polls stream
     * state and 7 shows the mobile-data dialog.
     */
    static final int showFirstWhat = 1;
    static final int showDialogWhat = 6;
    static final int showDelayedWhat = 7;

    /**
     * contentKey carries the prompt text and showDialogKey carries the string resource id of the
     * dialog body.
     */
    static final String contentKey = "content_key";
    static final String showDialogKey = "show_dialog_key";

    /**
     * Static and overwritten by every getInstance call, even once the instance exists, so the type
     * from the latest call before initialize is the one passed to bind.
     */
    private static DisplayType type;

    private final FreeFlowCallback callback = new MobileNetStatusCallback(this);

    private static MobileNetDialogController instance;

    LeLicenceDialog licenceDialog;
    LeLicenceDialog noNetDialog;

    MobileNetStatus status;

    Context context;

    MobileNetDialogHandler handler;

    private MobileNetDialogController() {
    }

    /**
     * Integer division truncates: 104857600 gives 100, 1572864 gives 1, and anything under 1048576
     * gives 0.
     */
    public static long toMegabytes(long bytes) {
        return bytes / 1024 / 1024;
    }

    public static ContextInitializer getInstance(DisplayType type) {
        MobileNetDialogController.type = type;
        if (instance == null) {
            synchronized (MobileNetDialogController.class) {
                if (instance == null) {
                    instance = new MobileNetDialogController();
                }
            }
        }
        return instance;
    }

    public static void disconnectService() {
        MobileNetServiceManager.getInstance().unbind();
    }

    /**
     * Acts only when the type maps to MOBILE_NET_UNICOM; every other type is ignored.
     */
    final void handleMobileNetType(int mobileNetType, long restBytes) {
        MobileNetType mMobileNetType = MobileNetType.fromValue(mobileNetType);
        switch (mMobileNetType) {
            case MOBILE_NET_UNICOM:
                // The context must be an Activity, or this cast throws.
                Activity activity = (Activity) context;
                if (activity instanceof LiveActivity) {
                    Logger.log(StatTag.StartProcess,"isThreeStreamPlayAuto = " + SettingsStore.getThreeStreamPlayAuto() + ";; isNetWorkPlay = " + SettingsStore.getNetworkAllowPlay());

                    //开启三流自动播放和使用免流量播放都开启后，弹框
                    if (SettingsStore.getThreeStreamPlayAuto() && SettingsStore.getNetworkAllowPlay()) {
                        Logger.log(StatTag.StartProcess, "dealMobileNetShowLogic -- restBytes = " + restBytes);
                        //剩余流量不超过100M（104857600字节）时弹框
                        if (restBytes <= 104857600L) {
                            // More than 100 MB left shows nothing. With 50 MB left the have-flow
                            // dialog is queued; with 0 (as passed for status 4) or less, the
                            // not-have-flow dialog is queued. Each is skipped once its stored
                            // shown-flag is set.
                            if (restBytes > 0 && restBytes <= 104857600L) {

                                if (!MobileNetCache.isShowDialog()) {
                                    sendShowDialogMessage(R.string.alert_dialog_content_have_flow, 0L);
                                }
                            } else {
                                if (!MobileNetCache.isShowNoNetDialog()) {
                                    sendShowDialogMessage(R.string.alert_dialog_content_not_have_flow, 0L);
                                }
                            }
                        }
                    }
                } else if (activity instanceof PlayerActivity) {
                    PlayerActivity playActivity = (PlayerActivity) context;
                    playActivity.seekTo(restBytes);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the prompt's checkbox under the keys for the current status: status 1 uses the
     * already-get pair, status 7 the un-get pair, and any other status stores nothing. The time is
     * saved only when the box is unchecked.
     */
    final void saveDialogChecked(boolean mChecked) {

        switch (status) {
            case MOBILE_NET_STATUS_1:
                MobileNetCache.saveAlreadyGetChecked(mChecked);
                if (!mChecked) {
                    MobileNetCache.saveAlreadyGetTime(StartupTasks.currentTimeMillis());
                }
                break;
            case MOBILE_NET_STATUS_7:
                MobileNetCache.saveUnGetChecked(mChecked);
                if (!mChecked) {
                    MobileNetCache.saveUnGetTime(StartupTasks.currentTimeMillis());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Skips the dialog when the Activity is finishing or destroyed.
     */
    void showDialog(LeLicenceDialog dialog) {
        Activity activity = (Activity) context;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sends code 6, so the handler first polls stream state; delayedTime is 0 from
     * handleMobileNetType and shortDelay from the handler's retries. The handler exists only after
     * initialize.
     */
    final void sendShowDialogMessage(int id, long delayedTime) {
        Message msg = Message.obtain();
        Bundle bundle = msg.getData();
        bundle.putInt(showDialogKey, id);
        msg.what = showDialogWhat;
        msg.setData(bundle);
        handler.sendMessageDelayed(msg, delayedTime);
    }

    static boolean isDialogShowing(LeLicenceDialog type) {
        return type != null && type.isDialogShown();
    }

    @Override
    public final void initialize(Context context) {
        // Creates the handler before binding, so it exists by the time the service callback posts
        // to it.
        this.context = context;
        handler = new MobileNetDialogHandler(context, this);
        MobileNetServiceManager.getInstance().bind(context, type, callback);
    }

    /**
     * Removes queued poll and show messages (codes 6 and 7), while a pending code 1 prompt stays
     * queued.
     */
    public final void cancelPendingMessages() {
        if (handler != null) {
            handler.removeMessages(showDialogWhat);
            handler.removeMessages(showDelayedWhat);
        }
    }

    /**
     * Dismisses only the licence dialog, and only while the Activity is alive.
     */
    public final void dismissDialog() {
        Activity activity = (Activity) context;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            if (isDialogShowing(licenceDialog)) {
                licenceDialog.dismiss();
            }
        }
    }
}
