/*
 * Maps mobile, wireless and wired network modes to lowercase ids such as "4g" and "wifi", read
 * through getId.
 */
package com.letv.tracker.enums;

public enum NetworkModel {
	_2G("2g"), _3G("3g"), _4G("4g"), Lte("lte"), Auto("auto"), Wifi("wifi"), Wired(
			"wired");

	private String id;

	NetworkModel(String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}
}
