/*
 * Lists property key ids and reports whether a given string is a recognised key.
 */
package com.letv.tracker.enums;

public enum Key {
	Url("url"),
	Input("input"),
	SearchEngine("searchEngine"),
	From("from"),
	To("to"),
	Description("des"),
	FailType("failType"),
	FileName("fileName"),
	FileType("fileType"),
	FileSize("fileSize"),
	FolderName("folderName"),
	AppName("appName"),
	PackageName("packageName"),
	Provider("provider"),
	StartTime("starttime"),
	EndTime("endtime"),
	VedioId("vid"),
	GId("gid"),
	Percentage("perc"),
	Show("show"),
	Content("content"),
	Type("type"),
	Method("method"),
	WidgetName("wName"),
	Path("path"),
	ShortcutName("scName"),
	Number("num"),
	Class("class");

	private String id;
	/**
	 * Extra accepted ids that have no constant of their own. isExsited accepts them, but getKeyId
	 * can never return them.
	 */
	private static String[] keeped = {"res","op", "source"};
	
	Key(String id) {
		this.id = id;
	}

	/**
	 * Checks the constants first and then the extra list. For example, "res" fails the first loop
	 * and passes the second, while "des" passes the first. Matching is exact and case-sensitive.
	 */
	public static boolean isExsited(String str) {
		boolean isExsited = false;
		for (Key key : Key.values()) {
			if (key.getKeyId().equals(str)) {
				isExsited = true;
				break;
			}
		}
		for (String k : keeped) {
			if (k.equals(str)) {
				isExsited = true;
				break;
			}
		}
		return isExsited;
	}

	public final String getKeyId() {
		return this.id;
	}
}
