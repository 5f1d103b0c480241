/*
 * Runs once, after a delay, following a stream's first frame. It rereads the setting and the
 * network type when it runs, so playback continues if the user allowed it or left mobile data in
 * the meantime.
 */
package com.letv.android.letvlive.multistream;

import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.mobile.core.util.NetworkUtils;

/**
 * 多路延时结束任务.
 * 
 * 
 */
final class DelayedRestartTask implements Runnable {

	final MultiStreamManager owner;
	
	DelayedRestartTask(MultiStreamManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// 这里判断，只要在非wifi环境下，都需要读取是否开启直播的开关
		if (!SettingsStore.getNetworkAllowPlay() && NetworkUtils.isMobileNetwork()) {
			owner.autoPlay = false;
			owner.stopAll();
		}
	}
}
