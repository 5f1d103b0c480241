/*
 * Turns a push message's JSON extra into a PushMessage and posts it as a system notification.
 * parseNotification fills a PushMessage from the JSON fields, and showNotification reads that
 * object back to choose the icons, the default sound, vibration and lights, the click broadcast
 * and the text. The notification id and the PendingIntent request code both come from the message
 * id, so a repeated id replaces the earlier notification. The singleton holds no state of its own;
 * the one shared field is the small icon id, which each showNotification call resolves again.
 */
package com.letv.android.lcm.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.letv.android.lcm.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationHelper {

	private static NotificationHelper instance = null;

	/**
	 * Holds the small icon resource last resolved by showNotification; it is overwritten before
	 * every use.
	 */
	private static int smallIconId = 0;

	public static synchronized NotificationHelper getInstance() {
		if (instance == null) {
			instance = new NotificationHelper();
		}
		return instance;
	}

	private NotificationHelper() {

	}

	/**
	 * Missing keys read as "" for strings and 0 for ints, so a message without "type" gets no
	 * notification defaults and one without "action" adds no URI extra. If extraInfo is not valid
	 * JSON, the constructor throws before any setter runs, and the returned message keeps msgId 0
	 * and null text.
	 */
	public static PushMessage parseNotification(long msgId, String extraInfo) {
		JSONObject jo = null;
		String type = "";
		PushMessage pm = new PushMessage();
		try {
			jo = new JSONObject(extraInfo);
			pm.setMsgId(msgId);
			type = jo.optString("title");
			pm.setTitle(type);
			type = jo.optString("desc");
			pm.setDesc(type);
			int intType = jo.optInt("type");
			pm.setType(intType);
			type = jo.optString(PushMessage.ON_NOTIFICATION_SOUND_URI);
			pm.setSoundUri(type);
			int action = jo.optInt("action");
			pm.setAction(action);
			type = jo.optString(PushMessage.ON_NOTIFICATION_INTENT_URI);
			pm.setIntentUri(type);
			type = jo.optString(PushMessage.ON_NOTIFICATION_WEB_URI);
			pm.setWebUri(type);
			type = jo.optString(PushMessage.ON_NOTIFICATION_ICON_URI);
			pm.setIconUri(type);
		} catch (JSONException e) {
			Logger.error(e);
		}
		return pm;
	}

	public static void showNotification(Context c, PushMessage pm) {
		NotificationManager mNM = (NotificationManager) c
				.getSystemService(Context.NOTIFICATION_SERVICE);
		@SuppressWarnings("deprecation")
		Notification notfication = null;
		android.app.Notification.Builder builder = new android.app.Notification.Builder(
				c);

		// parseNotification never sets the Bitmap icon, so messages built by it always take the
		// application icon branch.
		if (pm.getIcon() != null) {
			builder.setLargeIcon(pm.getIcon());
		} else {
			Bitmap bitmap = null;
			try {
				Drawable appIcon = c.getPackageManager()
						.getApplicationIcon(c.getPackageName());
				// Only a BitmapDrawable can supply a Bitmap here; any other drawable kind leaves
				// the large icon unset.
				if (appIcon instanceof BitmapDrawable) {
					bitmap = ((BitmapDrawable) appIcon).getBitmap();
					builder.setLargeIcon(bitmap);
				}
			} catch (NameNotFoundException e) {
				Logger.error(e);
			}
		}

		// small Icon, falling back to the application icon
		smallIconId = c.getResources().getIdentifier(
				"ic_push_notification", "drawable", c.getPackageName());
		// getIdentifier returns 0 when the app has no drawable of that name, and that 0 triggers
		// the fallback to the application's own icon.
		if (smallIconId == 0) {
			try {
				ApplicationInfo info = c.getPackageManager()
						.getApplicationInfo(c.getPackageName(),
								PackageManager.GET_UNINSTALLED_PACKAGES);
				smallIconId = info.icon;
			} catch (NameNotFoundException e) {
				Logger.error(e);
			}
		}
		builder.setSmallIcon(smallIconId);

		// type is a bit set built from PushMessage: ring 1, vibrate 2, lights 4. For example, 5
		// selects sound and lights. -1 selects every default, while 0 or any value outside these
		// cases sets none.
		switch (pm.getType()) {
		case PushMessage.ON_NOTIFICATION_RING_TYPE:
			builder.setDefaults(Notification.DEFAULT_SOUND);
			break;
		case PushMessage.ON_NOTIFICATION_VRITATE_TYPE:
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
			break;
		case PushMessage.ON_NOTIFICATION_LAMP_TYPE:
			builder.setDefaults(Notification.DEFAULT_LIGHTS);
			break;
		case PushMessage.ON_NOTIFICATION_RING_VRITATE_TYPE:
			builder.setDefaults(Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE);
			break;
		case PushMessage.ON_NOTIFICATION_RING_LAMP_TYPE:
			builder.setDefaults(Notification.DEFAULT_SOUND
					| Notification.DEFAULT_LIGHTS);
			break;
		case PushMessage.ON_NOTIFICATION_LAMP_VRITATE_TYPE:
			builder.setDefaults(Notification.DEFAULT_VIBRATE
					| Notification.DEFAULT_LIGHTS);
			break;
		case PushMessage.ON_NOTIFICATION_RING_LAMP_VRITATE_TYPE:
			builder.setDefaults(Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE
					| Notification.DEFAULT_LIGHTS);
			break;
		case PushMessage.ON_NOTIFICATION_NULL:
			builder.setDefaults(Notification.DEFAULT_ALL);
			break;
		default:
			break;
		}

		if (pm.getSoundUri() != null) {
			builder.setSound(Uri.parse(pm.getSoundUri()));
		}

		// PendingIntent
		Intent intent = new Intent("com.stv.stvpush.ACTION_CLICK_NOTIFICATION");
		intent.addCategory("com.stv.stvpush");
		intent.putExtra(PushMessage.EXTRA_MSG_ID, pm.getMsgId());
		intent.putExtra(PushMessage.EXTRA_PKGNAME, c.getPackageName());
		intent.putExtra(PushMessage.EXTRA_ACTION, pm.getAction());
		// Action 1 adds only the app intent URI and action 2 adds only the web URI, each only when
		// it is non-empty.
		switch (pm.getAction()) {
		case PushMessage.ACTION_START_APP:
			if (pm.getIntentUri() != null && !"".equals(pm.getIntentUri())) {
				intent.putExtra(PushMessage.EXTRA_INTENT_URI, pm.getIntentUri());
			}
			break;
		case PushMessage.ACTION_START_BROAEWSER:
			if (pm.getWebUri() != null && !"".equals(pm.getWebUri())) {
				intent.putExtra(PushMessage.EXTRA_WEB_URI, pm.getWebUri());
			}
			break;
		default:
			break;
		}

		// The request code matches the notification id, so each notification keeps its own
		// PendingIntent. FLAG_UPDATE_CURRENT replaces the extras only for the same id.
		PendingIntent contentIntent = PendingIntent
				.getBroadcast(c, (int) pm.getMsgId(), intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);

		builder.setTicker(pm.getTitle());
		builder.setContentTitle(pm.getTitle());
		// A null or empty description falls back to the title, so the second line repeats the
		// title.
		if ((pm.getDesc() != null) && (!pm.getDesc().equals(""))) {
			builder.setContentText(pm.getDesc());
		} else {
			builder.setContentText(pm.getTitle());
		}
		builder.setWhen(System.currentTimeMillis());
		// Auto-cancel removes the notification once the user taps it.
		builder.setAutoCancel(true);
		notfication = builder.getNotification();
		mNM.notify((int) pm.getMsgId(), notfication);
	}
}
