/*
 * Maps each wireless band setting to the string id returned by getId.
 */
package com.letv.tracker.enums;

public enum DualFrequency {
	_2_4G("2.4g"), _4G("3g"), Auto("auto");

	private String id;

	DualFrequency(String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}
}
