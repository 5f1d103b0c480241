/*
 * Turns each incoming push message into a system notification after a chain of checks that drop it
 * early: bad JSON, a null model, an expired ttl, a repeat of the last push, or push turned off in
 * settings. A push that passes gets a PushNotification with a fresh id and the current time.
 * Screen and app state then choose between the lock-screen list, the in-app tip queue and a
 * full-screen intent. One tracker event is sent on arrival and another after display.
 */
package com.letv.android.letvlive.push;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.letv.android.lcm.LetvPushBaseIntentService;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.prefs.HomePrefs;
import com.letv.android.letvlive.push.launch.PushJumpFactory;
import com.letv.android.letvlive.push.model.PushModel;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.util.AppProcessUtil;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.DateUtils;
import com.letv.tracker.enums.EventType;

public class LetvPushIntentService extends LetvPushBaseIntentService {

	public LetvPushIntentService() {
		super("LetvPushIntentService");
	}

	public LetvPushIntentService(String name) {
		super(name);
	}

	/**
	 * Seeded from the millisecond clock cast to int, so it can start at any int value; each shown
	 * push takes the next value as both its notification id and its PendingIntent request code.
	 */
	static private int sequence = (int) System.currentTimeMillis();
	@Override
	protected final void handlePushMessage(Context context, String message) {
		Log.d("LetvPushIntentService", "message=" + message);
		Logger.log(StatTag.PushProcess, "reveived push, message=" + message);
		// A logged-out user gets an unbind request, but the message is still handled below.
		if (!LoginManager.isLoggedIn()) {
			Logger.log(StatTag.PushProcess,"user is notlogin state, should unbind user");
			PushManager.getInstance().unbindUser();
		}
		AgnesUtil.reportEvent("9.0", EventType.Expose);
		PushModel pushModel = null;
		try {
			pushModel = JSON.parseObject(message, PushModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
			com.letv.mobile.core.log.Logger.debug("LetvPushIntentService",
					"illegal responseString");
			return;
		}
		if (pushModel == null) {
			com.letv.mobile.core.log.Logger.debug("LetvPushIntentService",
					"pushModel is null");
			return;
		}
		// A null ttl counts as expired; for example, ttl 1000 with current time 1500 drops the
		// push, while ttl 2000 keeps it.
		if (!(pushModel.getTtl() != null && pushModel.getTtl() > StartupTasks
				.getCurrentTime())) {
			com.letv.mobile.core.log.Logger.debug("LetvPushIntentService",
					"push is endtime");
			return;
		}
		// Only the last shown push is remembered, keyed as targetId_title: the same push twice in
		// a row is dropped, but A, B, A shows all three.
		if (HomePrefs.getNearestPushId().equals(
				PushJumpFactory.getTargetId(pushModel) + "_"
						+ pushModel.getPushTitle())) {
			com.letv.mobile.core.log.Logger.debug("LetvPushIntentService",
					"push is repeat");
			return;
		}
		// Pushes whose messageFrom is "1" are shown even when the user has turned push off.
		if (!SettingsStore.getPushSetting()
				&& !"1".equals(pushModel.getMessageFrom())) {
			com.letv.mobile.core.log.Logger.debug("LetvPushIntentService",
					"push is not allowed");
			return;
		}
		// 每次有一个新的推送接收到之后，都设置一下 ID
		HomePrefs.setNearestPushId(PushJumpFactory.getTargetId(pushModel) + "_"
				+ pushModel.getPushTitle());
		// The launcher badge only grows for pushes that arrive while the app is in the background.
		if(!AppProcessUtil.isAppInForeground()) {
			LiveNotificationBadge.advanceSubscript();
		}
		PushNotification notification = new PushNotification();
		notification.setId(sequence++);
		notification.setTime(StartupTasks.getCurrentTime());
		notification.setModel(pushModel);
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Locked, screen off, or lock-screen list already showing gives a plain notification and
		// the lock-screen list, which adds the push. In the foreground the push is also queued as
		// an in-app tip. Otherwise it gets a full-screen intent.
		if (km.inKeyguardRestrictedInputMode()    // 锁屏的状态下
        		|| !pm.isScreenOn()               // 灭屏的状态下
        		|| BaseActivity.getCurrentActivity() instanceof LockScreenNotificationActivity) {
			showNotification(context, notification, false);
			PushJumpFactory.startLockScreen(notification);
        } else if (AppProcessUtil.isAppInForeground()) {
        	PushTipManager.getInstance().enqueueNotification(notification);
        	showNotification(context, notification, false);
        } else {
        	showNotification(context, notification, true);
        }
		AgnesUtil.reportEvent("9", EventType.Expose);
	}

	/**
	 * Builds and posts one notification with a custom card layout showing the current hour and
	 * minute and the push title. Tapping it opens the jump intent built from the model, and so
	 * does the full-screen launch when fullscreen is set. Posting with an id already in use
	 * replaces the earlier notification with that id.
	 */
	private static void showNotification(Context context, PushNotification notification, boolean fullscreen) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setDefaults(Notification.DEFAULT_SOUND);
		builder.setAutoCancel(true);
		// The notification id is the request code, so each notification keeps its own PendingIntent
		// and extras.
		PendingIntent pi = PendingIntent.getActivity(context, notification.getId(),
				PushJumpFactory.buildJumpIntent(notification.getModel()),
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pi);
		if (fullscreen) {
			// The same PendingIntent serves as the full-screen intent, so it opens the same target
			// as a tap.
			builder.setFullScreenIntent(pi, true);
		}
		PushModel pushModel = notification.getModel();
		RemoteViews contentView = new RemoteViews(
				context.getPackageName(),
				R.layout.live_push_lockscreen_notification_card_item);
		contentView.setTextViewText(R.id.live_push_time_tv, DateUtils.formatHourMinute(StartupTasks
				.getCurrentTime()));
		contentView.setTextViewText(R.id.live_push_title_tv,
				pushModel.getPushTitle());
		builder.setContent(contentView);
		Notification n = builder.build();
		manager.notify(notification.getId(), n);
	}
}
