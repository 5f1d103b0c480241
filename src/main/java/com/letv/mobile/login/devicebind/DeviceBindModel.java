/*
 * Holds device-bind state for the logged-in user and prompts the user about it. The constructor
 * subscribes a LoginStateObserver to login changes and a DeviceBindReceiver to the device-bind
 * broadcast, both given this model; requestBindInfo fetches bind info with the current token into
 * a DeviceBindCallback. showBindPrompt shows the bind text as a dialog on the current activity and
 * claims the bind when its button is pressed. Changes reach listeners in two steps:
 * notifyBindUpdated marks a change and notifyBindListeners sends the model itself.
 */
package com.letv.mobile.login.devicebind;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.login.http.parameter.TokenLoginParameter;
import com.letv.mobile.login.http.request.GetDeviceBindRequest;
import com.letv.mobile.login.http.request.ReceiveDeviceBindRequest;
import com.letv.mobile.login.model.DeviceBindInfo;
import com.letv.mobile.login.model.DeviceBindTextInfo;

/**
 * 设备绑定：登录后取绑定信息，有可领取的绑定月数或赠送绑定时提示用户。
 */
public final class DeviceBindModel {

    /**
     * Package-private and not assigned in this class; showBindPrompt reads bindType for logging
     * and bindText for the dialog, so bindText has to be set before a prompt.
     */
    DeviceBindInfo bindInfo;
    String bindType;
    DeviceBindTextInfo bindText;
    String errorCode;
    String errorMessage;
    /**
     * Set when a prompt is attempted with an activity in front, cleared by handleBindFailure.
     */
    private boolean bindPromptShown;
    /**
     * The last dialog built, kept so a second one is not stacked on a dialog still showing.
     */
    private AlertDialog prompt;
    private final UiThreadObservable observable = new UiThreadObservable();

    public DeviceBindModel() {
        LoginManager.addObserver(new LoginStateObserver(this));
        // Registered on the application context, so the receiver is tied to the app rather than to
        // any activity.
        AppContext.getContext().registerReceiver(new DeviceBindReceiver(this),
                new IntentFilter("com.letv.android.account.ACTION_DEVICE_BIND"));
    }

    void requestBindInfo() {
        new GetDeviceBindRequest(AppContext.getContext(), new DeviceBindCallback(this))
                .execute(new TokenLoginParameter(LoginManager.getToken()).combineParams());
    }

    /**
     * 在前台的界面上提示绑定文案（已在提示时不再重复），按下按钮即领取；领取成功后重新取绑定信息，
     * 如同收到设备绑定广播。
     */
    static void showBindPrompt(final DeviceBindModel model) {
        Logger.debug("DeviceBindModel", "show bind prompt, bindType=" + model.bindType);
        final Activity activity = BaseActivity.getCurrentActivity();
        // With no activity in front nothing is shown and bindPromptShown keeps its earlier value.
        if (activity == null) {
            return;
        }
        // Set even when the earlier dialog is still showing and no new one is built.
        model.bindPromptShown = true;
        if (model.prompt != null && model.prompt.isShowing()) {
            return;
        }
        model.prompt = new AlertDialog.Builder(activity).setTitle(model.bindText.getTitle())
                .setMessage(model.bindText.getContent())
                .setPositiveButton(model.bindText.getTips(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        new ReceiveDeviceBindRequest(AppContext.getContext(), new TaskCallBack() {
                            @Override
                            public void callback(final int code, final String msg, final String errorCode,
                                    final Object obj) {
                                // On success, bind info is fetched again and refreshLogin reloads
                                // member info with the current uid and token; any other code is
                                // ignored.
                                if (code == CODE_OK) {
                                    model.requestBindInfo();
                                    LoginManager.refreshLogin(LoginManager.getUid(), LoginManager.getToken());
                                }
                            }
                        }).execute(new TokenLoginParameter(LoginManager.getToken()).combineParams());
                    }
                }).show();
    }

    static void handleBindFailure(final DeviceBindModel model, final String errorCode,
            final String errorInfo) {
        Logger.error("DeviceBindModel", "get device bind failed, errorCode=" + errorCode
                + ", errorInfo=" + errorInfo);
        // Only logs and clears the flag; the bind fields keep their earlier values.
        model.bindPromptShown = false;
    }

    static void notifyBindUpdated(final DeviceBindModel model) {
        // Marks a change without telling anyone; notifyBindListeners delivers it.
        model.observable.setChanged();
    }

    static void notifyBindListeners(final DeviceBindModel model) {
        model.observable.notifyObservers(model);
    }

    public UiThreadObservable getObservable() {
        return this.observable;
    }

    public boolean isBindPromptShown() {
        return this.bindPromptShown;
    }

    public String getBindType() {
        return this.bindType;
    }

    public DeviceBindTextInfo getBindText() {
        return this.bindText;
    }
}
