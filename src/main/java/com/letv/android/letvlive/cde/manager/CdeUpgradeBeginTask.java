/*
 * A task posted 500 ms after an upgrade begins while neither the live screen nor the player screen
 * is current. It calls stopPlay only if the upgrade percent is positive and a live or player
 * activity has since come to the front.
 */
package com.letv.android.letvlive.cde.manager;

import android.app.Activity;

import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;

/**
 * 延迟检测升级进度，确定cde是否正在升级.
 *
 */
final class CdeUpgradeBeginTask implements Runnable {

	/** 回调cde管理器. */
	final CdeManager manager;

	CdeUpgradeBeginTask(final CdeManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final void run() {
		int progress = com.letv.commonplayer.player.support.CdeManager.getUpgradePercent();
		Logger.log(StatTag.CdeStateManager, "cde onUpgradeBegin() run(); delay ensure wether cde is upgrading : progress = " + progress);
		Activity activity = BaseActivity.getCurrentActivity();
		// For example, a progress of 0, or a settings screen still in front, ends here and no
		// dialog is shown.
		if (progress <= 0 || (!(activity instanceof LiveActivity || activity instanceof PlayerActivity))) {
			return;
		}
		manager.stopPlay();
	}
}
