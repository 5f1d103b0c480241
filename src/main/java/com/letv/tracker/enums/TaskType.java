/*
 * Maps task protocol kinds to lowercase ids, read through getTaskId.
 */
package com.letv.tracker.enums;

public enum TaskType {
	Letv("letv"), BT("bt"), FTP("ftp"), HTTP("http"), Others("others");

	private String id;

	TaskType(String id) {
		this.id = id;
	}

	public final String getTaskId() {
		return this.id;
	}
}
