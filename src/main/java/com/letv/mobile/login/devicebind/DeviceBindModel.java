package com.letv.mobile.login.devicebind;

import android.content.IntentFilter;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.login.http.parameter.TokenLoginParameter;
import com.letv.mobile.login.http.request.GetDeviceBindRequest;
import com.letv.mobile.login.model.DeviceBindInfo;
import com.letv.mobile.login.model.DeviceBindTextInfo;

/**
 * 设备绑定：登录后取绑定信息，有可领取的绑定月数或赠送绑定时提示用户。
 */
public final class DeviceBindModel {

    DeviceBindInfo bindInfo;
    String bindType;
    DeviceBindTextInfo bindText;
    String errorCode;
    String errorMessage;
    private boolean bindPromptShown;
    private final UiThreadObservable observable = new UiThreadObservable();

    public DeviceBindModel() {
        LoginManager.addObserver(new LoginStateObserver(this));
        AppContext.getContext().registerReceiver(new DeviceBindReceiver(this),
                new IntentFilter("com.letv.android.account.ACTION_DEVICE_BIND"));
    }

    void requestBindInfo() {
        new GetDeviceBindRequest(AppContext.getContext(), new DeviceBindCallback(this))
                .execute(new TokenLoginParameter(LoginManager.getToken()).combineParams());
    }

    static void showBindPrompt(final DeviceBindModel model) {
        Logger.debug("DeviceBindModel", "show bind prompt, bindType=" + model.bindType);
        model.bindPromptShown = true;
    }

    static void handleBindFailure(final DeviceBindModel model, final String errorCode,
            final String errorInfo) {
        Logger.error("DeviceBindModel", "get device bind failed, errorCode=" + errorCode
                + ", errorInfo=" + errorInfo);
        model.bindPromptShown = false;
    }

    static void notifyBindUpdated(final DeviceBindModel model) {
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
