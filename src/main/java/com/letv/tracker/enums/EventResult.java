/*
 * Encodes event outcomes as numeric string ids, with Success as "0".
 */
package com.letv.tracker.enums;

public enum EventResult {
	Success("0"), Failed("1"), Cancel("2");

	private String id;

	EventResult(String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}
}
