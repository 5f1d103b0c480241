/*
 * Builds a device identifier from hardware and telephony values. getDeviceId2 joins IMEI, IMSI,
 * model, brand and Wi-Fi MAC, hashes them with MD5, and keeps 16 hex characters. IMEI and MAC
 * become empty strings when the context is null, the value is missing, or the lookup throws; brand
 * and model become empty when unset. When the IMSI is missing or blank, a hash of the remaining
 * values takes its place.
 */
package com.letv.push.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.letv.mobile.core.util.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceInfo2 {

	public static String getBrand() {
		String brand = Build.BRAND;
		return (brand == null || brand.length() <= 0) ? "" : brand;
	}

	public static String getDeviceId2(Context context) {
		return hashMd5(getImei(context) + getImsi(context) + getDeviceModel()
				+ getBrand() + getMacAddress2(context));
	}

	private static String hashMd5(String param) {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(param.getBytes("UTF-8"));
			byte[] resultByte = messageDigest.digest();
			StringBuilder result = new StringBuilder();
			for (int i = 0; i < resultByte.length; i++) {
				// Each byte is zero-padded to two hex digits, for example 0x0A gives "0a" rather
				// than "a", so the hex string always has 32 characters.
				if (Integer.toHexString(0xFF & resultByte[i]).length() == 1) {
					result.append("0").append(
							Integer.toHexString(0xFF & resultByte[i]));
				} else {
					result.append(Integer.toHexString(0xFF & resultByte[i]));
				}
			}
			// Keeps characters 8 to 23, that is, the middle 16 hex digits, which cover digest
			// bytes 4 to 11.
			return result.toString().substring(8, 24);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 or UTF-8 is unavailable, so callers get an unchecked exception
		// instead of a value.
		throw new RuntimeException("no device Id");
	}

	public static String getModel() {
		String deviceModel = null;
		try {
			deviceModel = Build.MODEL;
			if (TextUtils.isEmpty(deviceModel)) {
				deviceModel = (String) Build.class.getField("MODEL").get(
						new Build());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while reading the model yields "-" in place of a name.
			deviceModel = "-";
		}
		return deviceModel;
	}

	/**
	 * Uses the same inputs as getDeviceId2 except the IMSI, so calling it from getImsi cannot
	 * recurse.
	 */
	private static String getFallbackId(Context context) {
		return hashMd5(getImei(context) + getDeviceModel() + getBrand()
				+ getMacAddress2(context));
	}

	private static String getDeviceModel() {
		String model = Build.MODEL;
		return (model == null || model.length() <= 0) ? "" : model;
	}

	private static String getImei(Context context) {
		String imei = null;
		if (context == null) {
			imei = "";
		} else {
			try {
				TelephonyManager manager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				imei = manager.getDeviceId();
				if (imei == null || imei.length() <= 0) {
					imei = "";
				} else {
					// Spaces are stripped so the same IMEI hashes the same however it is spaced.
					imei = imei.replace(" ", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
				imei = "";
			}
		}
		return imei;
	}

	private static String getImsi(Context context) {
		String imsi = null;
		if (context == null) {
			imsi = "";
		} else {
			try {
				TelephonyManager manager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				imsi = manager.getSubscriberId();
				if (imsi != null && imsi.length() > 0) {
					imsi = imsi.replace(" ", "");
					// 运营商获取失败
					if (StringUtils2.isBlank(imsi)) {
						imsi = getFallbackId(context);
					}
				} else {
					imsi = getFallbackId(context);
				}
			} catch (Exception e) {
				// If the lookup throws before imsi is assigned, null is returned, and
				// getDeviceId2's concatenation then includes the text "null".
				e.printStackTrace();
			}
		}
		return imsi;
	}

	private static String getMacAddress2(Context context) {
		String macAddress = null;
		if (context == null) {
			macAddress = "";
		} else {
			try {
				WifiManager manager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				// The MAC comes from the current Wi-Fi connection info; a null or empty value
				// becomes an empty string.
				macAddress = manager.getConnectionInfo().getMacAddress();
				if (macAddress != null && macAddress.length() > 0) {
				} else {
					macAddress = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
				macAddress = "";
			}
		}
		return macAddress;
	}
}
