/*
 * Maps each device category to its lowercase string id, read through getDeviceId rather than
 * getId.
 */
package com.letv.tracker.enums;

public enum DeviceType {
	PC("pc"), Mac("mac"), Phone("phone"), Pad("pad"), TV("tv"), CDN("cdn"), Others(
			"others");

	private String id;

	DeviceType(String id) {
		this.id = id;
	}

	public final String getDeviceId() {
		return this.id;
	}
}
