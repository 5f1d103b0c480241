/*
 * Licence-dialog callback for ExternalJumpInActivity. Agreeing initialises services, stores the
 * dialog's checkbox state as the licence state and resumes the pending jump; cancelling restarts
 * the app.
 */
package com.letv.android.letvlive.jump.activity;

import com.letv.android.letvlive.LiveApplication;
import com.letv.android.letvlive.player.stream.LicenseCallback;
import com.letv.android.letvlive.setting.SettingsStore;

/**
 * 播放协议回调实现类. <br>
 *
 */
final class PlayerCallbackImpl implements LicenseCallback {
    final ExternalJumpInActivity activity;

    PlayerCallbackImpl(final ExternalJumpInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAgree() {
        // 初始化服务
        LiveApplication.getInstance().initServices();

        // 保存授权状态
        SettingsStore.setLicenceState(activity.playerManager.isChecked());

        activity.handleJumpUri();
    }

    @Override
    public final void onCancel() {
        // 重启应用
        LiveApplication.restartApp();
    }

}
