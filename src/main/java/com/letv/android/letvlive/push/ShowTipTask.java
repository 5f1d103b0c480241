/*
 * Runs on the main handler: appends one tip to the shared list and asks LivePushTip to show the
 * whole list with the shared click listener.
 */
package com.letv.android.letvlive.push;

import com.letv.android.letvlive.push.view.LivePushTip;

final class ShowTipTask implements Runnable {
	final PushTipManager manager;
	final LivePushTip.LivePushTipData data;
	
	ShowTipTask(PushTipManager manager, LivePushTip.LivePushTipData data) {
		this.manager = manager;
		this.data = data;
	}
	
	@Override
	public final void run() {
		manager.tipDataList.add(data);
		LivePushTip.getInstance().show(manager.tipDataList, manager.clickListener);
	}
}
