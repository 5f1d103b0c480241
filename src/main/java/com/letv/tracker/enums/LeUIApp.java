/*
 * Lists built-in system app identifiers with their string ids and tests whether a string is one of
 * them. Most ids equal the constant name, but Telectr maps to "Telecontroller", so callers must
 * compare ids rather than names.
 */
package com.letv.tracker.enums;

public enum LeUIApp {
	Desktop("Desktop"), Browser("Browser"), FileManagement("FileManagement"), Message(
			"Message"), Phone("Phone"), Photo("Photo"), LockBar("LockBar"), NoticeBar(
			"NoticeBar"), ControlCenter("ControlCenter"), SystemSetting(
			"SystemSetting"), AppManagement("AppManagement"), DialPanel(
			"DialPanel"), Calendar("Calendar"), Notepaper("Notepaper"), Calculator(
			"Calculator"), Weather("Weather"), Map("Map"), Clock("Clock"), Email(
			"Email"), Wallpaper("Wallpaper"), Recorder("Recorder"), Video(
			"Video"), Contacts("Contacts"), Telectr("Telecontroller"), Music(
			"Music"), SIMCardApp("SIMCardApp"), Download("Download"), Feedback(
			"Feedback"), SystemUpgrade("SystemUpgrade"), RecordMemo(
			"RecordMemo"), Camera("Camera"), Calling("Calling"), VoiceAssist(
			"VoiceAssist"), Sports("Sports"), LeStoreMobile("LeStoreMobile"), Huangye(
			"Huangye"), PackageInstaller("PackageInstaller");

	private String id;

	LeUIApp(String id) {
		this.id = id;
	}

	/**
	 * Does an exact, case-sensitive scan of values(). "Telecontroller" returns true, while
	 * "Telectr", "desktop" and null all return false.
	 */
	public static boolean isExsited(String str) {
		boolean isExsited = false;
		for (LeUIApp appType : LeUIApp.values()) {
			if (appType.getId().equals(str)) {
				isExsited = true;
				break;
			}
		}
		return isExsited;
	}

	public final String getId() {
		return this.id;
	}
}
