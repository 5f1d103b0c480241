/*
 * Receives an outside view intent and, once the player licence is agreed, hands live-play URIs to
 * LiveUriJumper before finishing. If the licence was agreed earlier, onCreate calls handleJumpUri
 * directly. Otherwise the licence dialog is shown, and PlayerCallbackImpl.onAgree calls
 * handleJumpUri later. Whenever the intent is handled, the activity finishes right after the jump
 * and shows no screen of its own.
 */
package com.letv.android.letvlive.jump.activity;

import android.net.Uri;
import android.os.Bundle;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.jump.launcher.LiveUriJumper;
import com.letv.android.letvlive.jump.type.JumpPage;
import com.letv.android.letvlive.player.stream.LicenseCallback;
import com.letv.android.letvlive.player.stream.LicenseDialogManager;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.mobile.core.log.Logger;

/**
 * 外部跳转进入客户端
 *
 */
public class ExternalJumpInActivity extends LetvBackActivity {
    private final String actionTypeKey = "actionType";
    private final Logger logger = new Logger("ExternalJumpInActivity");
    /** uri跳转 参数 **/
    private Uri jumpUri;
    private String actionType;
    /** 播放器授权的捕获 **/
    LicenseCallback playerCallback = new PlayerCallbackImpl(this);
    /** 播放器授权的管理 **/
    LicenseDialogManager playerManager;

    @Override
    protected void onCreate(final Bundle arg0) {
        super.onCreate(arg0);

        // 初始化播放器的授权
        playerManager = LicenseDialogManager.getInstance();
        // The callback is registered before the dialog can be shown, so that agreeing or
        // cancelling in the dialog reaches this activity.
        playerManager.setCallback(playerCallback);

        // 已经同意过播放器授权
        if (SettingsStore.getLicenceState()) {
            handleJumpUri();
        } else {
            playerManager.showDialog(this);
        }
    }

    /**
     * 获取Intent传入URI，进行跳转
     */
    final void handleJumpUri() {
        // An intent without data finishes the activity. The URI is parsed again after trimming surrounding
        // whitespace.
        final Uri data = this.getIntent().getData();
        if (data == null) {
            finish();
            return;
        }
        jumpUri = Uri.parse(data.toString().trim());
        Logger.log(StatTag.StartProcess, "jumpUrl: " + this.jumpUri);
        // 获取跳转类型
        actionType = jumpUri.getQueryParameter(actionTypeKey);
        jumpToPage(jumpUri);
        // The from value is recorded after the jump; it is null when the URI has no from
        // parameter.
        AgnesUtil.setStartFrom(jumpUri.getQueryParameter("from"));
        finish();
    }

    /**
     * 根据跳转类型跳转至相应页面
     *
     * @param jumpUri
     */
    private void jumpToPage(final Uri jumpUri) {
        logger.debug("jumopUrl: " + jumpUri);
        Logger.log(StatTag.JumpIn, "jumpToPage actionType =" + actionType
                + ";;; jump in from out");
        final JumpPage type = JumpPage.fromValue(actionType);
        // Only "0" starts playback. For example, actionType=1 maps to JUMP_HOME_PAGE and, like a
        // missing or unknown value, falls to default, so the activity just finishes.
        switch (type) {
            case JUMP_LIVE: // 跳转至直播
                LiveUriJumper.startLivePlay(jumpUri);
                break;

            default:
                break;
        }

    }
}
