/*
 * Maps user categories to lowercase ids: "male", "female" or "child".
 */
package com.letv.tracker.enums;

public enum UserType {
	Male("male"), Female("female"), Child("child");

	private String id;

	UserType(String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}
}
