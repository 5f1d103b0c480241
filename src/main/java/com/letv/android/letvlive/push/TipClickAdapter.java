/*
 * Handles a tap on an in-app tip. The tapped index selects the same entry in both parallel lists,
 * opens its push and cancels its system notification. It then removes the entry from both lists so
 * later indexes still line up.
 */
package com.letv.android.letvlive.push;

import android.app.NotificationManager;
import android.content.Context;

import com.letv.android.letvlive.push.launch.PushJumpFactory;
import com.letv.android.letvlive.push.view.LivePushTip;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.tracker.enums.EventType;

final class TipClickAdapter implements LivePushTip.LivePushTipClickListener {
	final PushTipManager manager;
	
	TipClickAdapter(PushTipManager manager) {
		this.manager = manager;
	}
	
	
	@Override
	public final void onClick(int index) {
		PushJumpFactory
        .startJump(manager.notifications.get(index)
        		.getModel());
		NotificationManager nm = (NotificationManager) manager.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(manager.notifications.get(index).getId());
		manager.notifications.remove(index);
		manager.tipDataList.remove(index);
		// The tip view gets the shortened list so its positions match the lists again.
		LivePushTip.getInstance().setList(manager.tipDataList);
		AgnesUtil.reportEvent("9.1", EventType.Click);
	}
}
