/*
 * Lists app identifiers with their string ids and lets callers test whether a raw string is one of
 * those ids.
 */
package com.letv.tracker.enums;

public enum AppType {
	LeShop("LeShop"), LetvUltimate("LetvUltimateed"), LePhoneDLNA(
			"LePhoneDLNA"), Weibo("Weibo"), WPS("WPS"),WPSOffice("WPSOffice"), Letv(
			"Letv"), LeShot("LeShot"), BaiduInput("BaiduInput"), LeSearch(
			"LeSearch"), WoUnicom("UnicomWo"), WoStore("WoStore"), UnicomClient(
			"UnicomClient"), Wo116114("Wo116114"), ZhuoMian("ZhuoMian"),ChaoJiZhiBo("ChaoJiZhiBo")
			;

	private String appId;

	AppType(String appId) {
		this.appId = appId;
	}

	public final String getAppId() {
		return this.appId;
	}

	/**
	 * Scans values() in declaration order and returns true on the first exact, case-sensitive
	 * equals match. Null or an unknown id gives false, so "Letv" is true but "letv" is false.
	 */
	public static boolean isExsited(String str) {
		boolean isExsited = false;
		for (AppType appType : AppType.values()) {
			if (appType.getAppId().equals(str)) {
				isExsited = true;
				break;
			}
		}
		return isExsited;
	}
}
