/*
 * Records whether playback started automatically or manually, as "auto" or "manual".
 */
package com.letv.tracker.enums;

public enum PlayStart {
	Auto("auto"), Manual("manual");

	private String id;

	PlayStart(String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}
}
