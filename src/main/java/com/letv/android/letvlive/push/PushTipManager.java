/*
 * Queues pushes that arrive while the app is in the foreground as in-app tips. Two lists run in
 * parallel: notifications holds each push and tipDataList holds its tip text at the same index.
 * TipClickAdapter removes from both by index to keep them aligned.
 */
package com.letv.android.letvlive.push;

import android.content.Context;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.push.view.LivePushTip;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.HandlerHolder;

import java.util.ArrayList;
import java.util.List;

public class PushTipManager {
	private static PushTipManager instance;
	final LivePushTip.LivePushTipClickListener clickListener = new TipClickAdapter(this);
	final List<PushNotification> notifications = new ArrayList<PushNotification>();
	final List<LivePushTip.LivePushTipData> tipDataList = new ArrayList<LivePushTip.LivePushTipData>();
	final Context context = AppContext.getContext();
	
	private PushTipManager() {
		
	}
	

	public static PushTipManager getInstance() {
        if (instance == null) {
            synchronized (PushTipManager.class) {
                if(instance == null) {
                	instance = new PushTipManager();
                }
            }
        }
        return instance;
	}
	
	public final void enqueueNotification(PushNotification notification) {
		notifications.add(notification);
		LivePushTip.LivePushTipData tipData = new LivePushTip.LivePushTipData(context.getString(R.string.lockscreen_notification_card_title), 
				notification.getModel().getPushTitle(), 
				context.getString(R.string.live_push_tip_click_hint_text));
		// Tip data is added through ShowTipTask on the main handler, while the push itself was
		// added to notifications on the caller's thread.
		HandlerHolder.getMainHandler().post(new ShowTipTask(this, tipData));
	}
}
