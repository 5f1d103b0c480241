/*
 * Turns a received push message into an activity launch. Push types "2", "3" and "4" count as live
 * pushes and open a play screen for the message's channel id. Type "5" counts as a list push and
 * opens a program list for the list id. Any other type gets an intent for LiveActivity carrying a
 * null jump model. buildJumpIntent only builds the intent, startJump also starts it, and
 * startLockScreen separately opens the lock-screen notification page.
 */
package com.letv.android.letvlive.push.launch;

import android.content.Intent;
import android.os.Bundle;

import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.jump.model.internal.BaseJumpModel;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.jump.model.internal.LockScreenNotificationJumpModel;
import com.letv.android.letvlive.jump.model.internal.MixProgramListJumpModel;
import com.letv.android.letvlive.push.PushNotification;
import com.letv.android.letvlive.push.model.PushModel;
import com.letv.mobile.core.util.AppContext;

/**
 * 外部推送配合jumpmodel使用的工厂类
 */
public final class PushJumpFactory {

    /**
     * 通过推送获得跳转目标的ID
     */
    public static String getTargetId(PushModel pushModel) {
        // Gives the channel id for live pushes and the list id for list pushes. It gives null for
        // any other type, or when a list push has no list info.
        String targetId = null;
        if (isLivePush(pushModel)) {
            targetId = pushModel.getChannelId();
        } else if (isListPush(pushModel)) {
            if (pushModel.getListInfo() != null) {
                targetId = pushModel.getListInfo().getListId();
            }
        }
        return targetId;
    }

    /**
     * 打包生成jumpmodel,并生成相应的Activity的Intent
     */
    public static Intent buildJumpIntent(PushModel pushModel) {
        // 创建跳转用jumpmodel
        BaseJumpModel jumpModel = null;

        // Sets launch mode 100 and passes the raw push type string through unchanged as the live
        // type.
        if (isLivePush(pushModel)) {
            // 直播推送
            jumpModel = new LivePlayJumpModel();
            ((LivePlayJumpModel) jumpModel).setLaunchMode(100);
            ((LivePlayJumpModel) jumpModel).setLiveType(pushModel.getPushType());
            ((LivePlayJumpModel) jumpModel).setLiveId(pushModel.getChannelId());
        } else if (isListPush(pushModel)) {
            // 列表推送
            jumpModel = new MixProgramListJumpModel();
            ((MixProgramListJumpModel) jumpModel).setProgramId(getTargetId(pushModel));
        }

        // 生成相关的intent
        Intent launchIntent = new Intent(AppContext.getContext(), jumpModel != null ? jumpModel.getWhichActivity()
                : LiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("jump_model_key", jumpModel);
        launchIntent.putExtras(bundle);
        // NEW_TASK is required because the intent is started from the application context, not
        // from an activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A per-call action based on the current time makes intents built at different times
        // compare unequal under Intent.filterEquals.
        launchIntent.setAction(String.valueOf(System.currentTimeMillis()));

        return launchIntent;
    }

    /**
     * 打开锁屏通知页面，已显示时由onNewIntent追加这条推送
     */
    public static void startLockScreen(PushNotification notification) {
        LockScreenNotificationJumpModel jumpModel = new LockScreenNotificationJumpModel();
        jumpModel.setNotification(notification);
        Intent launchIntent = new Intent(AppContext.getContext(), jumpModel.getWhichActivity());
        launchIntent.putExtra("jump_model_key", jumpModel);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AppContext.getContext().startActivity(launchIntent);
    }

    public static void startJump(PushModel pushModel) {
        Intent launchIntent = buildJumpIntent(pushModel);
        AppContext.getContext().startActivity(launchIntent);
    }

    /**
     * Comparing with the constant on the left means a null push type gives false instead of
     * throwing.
     */
    private static boolean isLivePush(PushModel pushModel) {
        return "2".equals(pushModel.getPushType())
                || "3".equals(pushModel.getPushType())
                || "4".equals(pushModel.getPushType());
    }

    private static boolean isListPush(PushModel pushModel) {
        return "5".equals(pushModel.getPushType());
    }

}
