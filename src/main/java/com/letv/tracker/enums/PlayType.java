/*
 * Maps playback source kinds to ids. OnDemand's id is "demand", not its constant name.
 */
package com.letv.tracker.enums;

public enum PlayType {
	OnDemand("demand"), 
	Live("live"),
	Carousels("carousels"),
	Cache("cache"),
	Local("local");

	private String id;

	PlayType(String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}
}
