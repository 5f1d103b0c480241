/*
 * Turns the controller's messages into dialogs on the handler's thread. Code 1 shows the free-flow
 * prompt with the service's text. Code 6 polls until every stream is playing and then schedules
 * code 7. Code 7 stops all streams and shows the mobile-data dialog, whose buttons resume or stop
 * playback. Context and controller are held weakly, and a message that arrives after either is
 * collected is dropped.
 */
package com.letv.android.letvlive.mobilenet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.netcache.MobileNetCache;
import com.letv.android.letvlive.multistream.MultiStreamManager2;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.widget.LeLicenceDialog;

import java.lang.ref.WeakReference;

final class MobileNetDialogHandler extends Handler {
    private final WeakReference<Context> contextRef;
    private final WeakReference<MobileNetDialogController> controllerRef;

    public MobileNetDialogHandler(Context context, MobileNetDialogController controller) {
        contextRef = new WeakReference<Context>(context);
        controllerRef = new WeakReference<MobileNetDialogController>(controller);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (contextRef.get() == null || controllerRef.get() == null) {
            return;
        }
        MobileNetDialogController controller = controllerRef.get();
        Context context = contextRef.get();
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case MobileNetDialogController.showFirstWhat:
                String content = bundle.getString(MobileNetDialogController.contentKey);
                boolean shouldShow;
                // The prompt shows only when its checkbox is unchecked and at least 86400000 ms
                // (one day) have passed since unGetTime. Example: the default unGetTime of 0
                // always passes, while a time saved one hour ago gives 3600000 and suppresses it.
                if (!MobileNetCache.isUnGetChecked()) {
                    long time = MobileNetCache.getUnGetTime();
                    // 距上次提示不足一天时不再弹框
                    if (StartupTasks.currentTimeMillis() - time >= 86400000L) {
                        shouldShow = true;
                    } else {
                        shouldShow = false;
                    }
                } else {
                    shouldShow = false;
                }

                // A prompt that is already visible is left alone, so repeated status-7 reports do
                // not stack dialogs; otherwise a new non-cancelable dialog replaces the stored
                // one.
                if (shouldShow && !MobileNetDialogController.isDialogShowing(controller.licenceDialog)) {
                    controller.licenceDialog = new LeLicenceDialog(context, LeLicenceDialog.DialogType.LE_DIALOG_NO_TITLE);
                    controller.licenceDialog.setDialogText("", content);
                    controller.licenceDialog.setButtonText(R.string.alert_dialog_get_set, R.string.alert_dialog_cancel);
                    // Both buttons store the checkbox through saveDialogChecked, and agree also
                    // opens the free-flow page.
                    controller.licenceDialog.setOnAgreeListener(new ToggleAgreeClickListener(controller));
                    controller.licenceDialog.setOnCancelListener(new ToggleCancelClickListener(controller));
                    controller.licenceDialog.setCancelable(false);
                    controller.licenceDialog.setCanceledOnTouchOutside(false);
                    controller.showDialog(controller.licenceDialog);
                }
                break;
            case MobileNetDialogController.showDialogWhat:
                int id = bundle.getInt(MobileNetDialogController.showDialogKey);
                // While not every stream is playing, the same request is re-sent every 100 ms;
                // once all are playing, code 7 follows after 5000 ms. Example: if streams are
                // ready after about 300 ms, the dialog appears about 5.3 s after the first
                // request.
                if (!MultiStreamManager2.getInstance(context).isAllPlaying()) {
                    controller.sendShowDialogMessage(id, MobileNetDialogController.shortDelay);
                } else {
                    Message delayedMsg = Message.obtain();
                    Bundle delayedBundle = delayedMsg.getData();
                    delayedBundle.putInt(MobileNetDialogController.showDialogKey, id);
                    delayedMsg.what = MobileNetDialogController.showDelayedWhat;
                    delayedMsg.setData(delayedBundle);
                    controller.handler.sendMessageDelayed(delayedMsg, MobileNetDialogController.longDelay);
                }
                break;

            case MobileNetDialogController.showDelayedWhat:
                int did = bundle.getInt(MobileNetDialogController.showDialogKey);
                // Playback stops here whether or not a new dialog is then built.
                MultiStreamManager2.getInstance(context).stopAll();

                // The body text is the resource id carried over from handleMobileNetType.
                if (!MobileNetDialogController.isDialogShowing(controller.noNetDialog)) {
                    controller.noNetDialog = new LeLicenceDialog(context, LeLicenceDialog.DialogType.LE_DIALOG_NO_CHECKBOX);
                    controller.noNetDialog.setDialogText(context.getString(R.string.alert_dialog_mobile_net_title),
                            context.getString(did));

                    controller.noNetDialog.setButtonText(context.getString(R.string.alert_dialog_mobile_net_continue),
                            context.getString(R.string.alert_dialog_mobile_net_stop_play));

                    controller.noNetDialog.setOnAgreeListener(new AgreeClickListener(controller, context));
                    controller.noNetDialog.setOnCancelListener(new CancelClickListener(controller));

                    // Records which variant was built, so handleMobileNetType will not queue it
                    // again; the flag is written at creation, whatever showDialog then does.
                    switch (did) {

                        case R.string.alert_dialog_content_have_flow:
                            MobileNetCache.saveShowDialog(true);
                            break;

                        case R.string.alert_dialog_content_not_have_flow:
                            MobileNetCache.saveShowNoNetDialog(true);
                            break;
                        default:
                            break;
                    }

                    controller.noNetDialog.setCancelable(false);
                    controller.noNetDialog.setCanceledOnTouchOutside(false);
                    controller.showDialog(controller.noNetDialog);
                }
                break;

            default:

                break;
        }
    }
}
