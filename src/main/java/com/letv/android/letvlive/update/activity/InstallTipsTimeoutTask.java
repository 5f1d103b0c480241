/*
 * Runs on the main thread after the activity's timeout delay: it hides the icon, swaps in the
 * reminder title, then schedules SilentInstallTask after tipDelay.
 */
package com.letv.android.letvlive.update.activity;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.mobile.core.util.HandlerHolder;

/**
 * 安装超时任务
 */
final class InstallTipsTimeoutTask implements Runnable {
    final InstallTipsActivity owner;

    InstallTipsTimeoutTask(InstallTipsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.iconView.setVisibility(View.GONE);
        owner.titleText.setText(R.string.phone_update_dialog_text_remind);
        HandlerHolder.getMainHandler().postDelayed(new SilentInstallTask(owner), owner.tipDelay);
    }

}
