/*
 * Fills a parameter map with the request keys shared by the play requests that extend it:
 * combineParams puts the business id, a fixed pcode, the device id and series, and several values
 * read from AppInfo. Subclasses call this method first and then add their own keys. Because each
 * put replaces any earlier value for the same key, a subclass key with a common key's name would
 * win.
 */
package com.letv.commonplayer.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

import android.util.Log;

import com.letv.mobile.core.config.AppInfo;
import com.letv.commonplayer.util.DeviceInfo2;

public class CommonHttpBaseParameter extends LetvBaseParameter {
	private static final long serialVersionUID = -2210355525852945504L;
	private static final String COMMON_KEY_BUSINESSID = "businessId";
	private static final String PCODE = "160110000";
	private static final String COMMON_KEY_PCODE = "pcode";
	private static final String COMMON_KEY_DEV_ID = "devId";
	private static final String COMMON_KEY_TERMINAL_SERIES = "terminalSeries";
	private static final String COMMON_KEY_BS_CHANNEL = "bsChannel";
	private static final String COMMON_KEY_APP_VERSION = "appVersion";
	private static final String COMMON_KEY_TERMINAL_APPLICATION = "terminalApplication";
	private static final String COMMON_KEY_TERMINAL_BRAND = "terminalBrand";
	private static final String COMMON_KEY_LANGCODE = "langcode";
	private static final String COMMON_KEY_WCODE = "wcode";
	private static final String COMMON_KEY_MAC = "mac";
	private static final String COMMON_KEY_FROM = "from";
	private static final String COMMON_KEY_VER_CODE = "versionCode";
	private static final String TAG = "CommonHttpBaseParameter";

	@Override
	public LetvBaseParameter combineParams() {
		// Calling combineParams again on the same object refreshes these keys rather than
		// duplicating them, since the map holds one value per key.
		put(COMMON_KEY_BUSINESSID, AppInfo.getBusinessId());
		put(COMMON_KEY_PCODE, PCODE);
		// Reading the device id can throw; the error is only logged, so devId is then missing (or
		// keeps a value from an earlier call) while every later key is still added.
		try {
			put(COMMON_KEY_DEV_ID, DeviceInfo2.getImei());
		} catch (Exception e) {
			Log.e(TAG, "getDeviceId failed, error: " + e.getMessage());
		}
		put(COMMON_KEY_TERMINAL_SERIES, DeviceInfo2.getDevice());
		put(COMMON_KEY_BS_CHANNEL, AppInfo.getBsChannel());
		put(COMMON_KEY_APP_VERSION, AppInfo.getAppVersion());
		put(COMMON_KEY_TERMINAL_APPLICATION, AppInfo.getTerminalApplication());
		put(COMMON_KEY_TERMINAL_BRAND, AppInfo.getTerminalBrand());
		put(COMMON_KEY_LANGCODE, AppInfo.getInstance().getLangcode());
		put(COMMON_KEY_WCODE, AppInfo.getInstance().getWcode());
		put(COMMON_KEY_MAC, "");
		put(COMMON_KEY_VER_CODE, AppInfo.getVersionCode());
		put(COMMON_KEY_FROM, AppInfo.getFrom());
		// Returns this, so the filled map can be chained or passed straight on.
		return this;
	}

}
