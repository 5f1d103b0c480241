/*
 * Maps gesture kinds to ids. DoubleClick uses the snake_case id "double_click".
 */
package com.letv.tracker.enums;

public enum Operation {
	Click("click"), Slide("slide"), Drag("drag"),DoubleClick("double_click");

	private String id;

	Operation(String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}
}
