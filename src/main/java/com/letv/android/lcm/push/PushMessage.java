/*
 * Holds one push notification's text, sound, icon, click action and target URIs, plus the key
 * names and code values that NotificationHelper uses. The type codes are bit flags that combine by
 * OR, and the action codes decide which URI goes with a click.
 */
package com.letv.android.lcm.push;

import android.graphics.Bitmap;

public final class PushMessage {

	public static final String EXTRA_MSG_ID = "msg_id";

	public static final String EXTRA_PKGNAME = "pkg";

	public static final String EXTRA_ACTION = "action";

	/**
	 * These are the JSON keys read by parseNotification; the EXTRA_ keys that share the same
	 * strings name the matching Intent extras.
	 */
	public static final String ON_NOTIFICATION_SOUND_URI = "sound_uri";

	public static final String ON_NOTIFICATION_ICON_URI = "icon_uri";

	public static final String ON_NOTIFICATION_INTENT_URI = "intent_uri";

	public static final String ON_NOTIFICATION_WEB_URI = "web_uri";

	public static final String EXTRA_INTENT_URI = "intent_uri";

	public static final String EXTRA_WEB_URI = "web_uri";

	/**
	 * This type value asks for every notification default and is distinct from the single-bit
	 * flags below.
	 */
	public static final int ON_NOTIFICATION_NULL = -1;

	public static final int ON_NOTIFICATION_RING_TYPE = 1 << 0;

	public static final int ON_NOTIFICATION_VRITATE_TYPE = 1 << 1;

	public static final int ON_NOTIFICATION_LAMP_TYPE = 1 << 2;

	/**
	 * The flags combine by OR, so ring with vibrate is 1 | 2 = 3 and ring with lights is 1 | 4 =
	 * 5.
	 */
	public static final int ON_NOTIFICATION_RING_VRITATE_TYPE = ON_NOTIFICATION_RING_TYPE
			| ON_NOTIFICATION_VRITATE_TYPE;

	public static final int ON_NOTIFICATION_RING_LAMP_TYPE = ON_NOTIFICATION_RING_TYPE
			| ON_NOTIFICATION_LAMP_TYPE;

	public static final int ON_NOTIFICATION_LAMP_VRITATE_TYPE = ON_NOTIFICATION_VRITATE_TYPE
			| ON_NOTIFICATION_LAMP_TYPE;

	/**
	 * All three bits together give 7, the largest type value that has its own case in
	 * showNotification.
	 */
	public static final int ON_NOTIFICATION_RING_LAMP_VRITATE_TYPE = ON_NOTIFICATION_RING_TYPE
			| ON_NOTIFICATION_VRITATE_TYPE | ON_NOTIFICATION_LAMP_TYPE;

	/**
	 * Click actions: 1 forwards intentUri and 2 forwards webUri in the click broadcast.
	 */
	public static final int ACTION_START_APP = 1;

	public static final int ACTION_START_BROAEWSER = 2;

	private long msgId = 0;

	private String title;

	private String desc;

	/**
	 * This stays null unless setIcon is called, which makes showNotification use the application
	 * icon.
	 */
	private Bitmap icon = null;

	private int type;

	private int action;

	private String soundUri = null;

	private String intentUri = null;

	private String iconUri = null;

	private String webUri = null;

	public long getMsgId() {
		return msgId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setSoundUri(String soundUri) {
		this.soundUri = soundUri;
	}

	public int getType() {
		return type;
	}

	public void setIntentUri(String intentUri) {
		this.intentUri = intentUri;
	}

	public String getSoundUri() {
		return soundUri;
	}

	public void setWebUri(String webUri) {
		if (webUri != null) {
			if (webUri.length() > 0 && !webUri.startsWith("http://")
					&& !webUri.startsWith("https://")) {
				this.webUri = "http://" + webUri;
			} else {
				this.webUri = webUri;
			}
		}
	}

	public int getAction() {
		return action;
	}

	public void setIconUri(String iconUri) {
		this.iconUri = iconUri;
	}

	public String getIntentUri() {
		return intentUri;
	}

	public String getWebUri() {
		return webUri;
	}

	public String getIconUri() {
		return iconUri;
	}

	public Bitmap getIcon() {
		return icon;
	}
}
