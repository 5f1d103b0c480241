/*
 * Maps file kinds, mostly by extension, to lowercase ids read through getFileId. An Others
 * constant uses the id "others".
 */
package com.letv.tracker.enums;

public enum FileType {

	/**
	 * Ids are bare lowercase extensions without a dot: MKV gives "mkv", not ".mkv".
	 */
	RMVB("rmvb"),MKV("mkv"),AVI("avi"),MP4("mp4"),FLV("flv"),WMV("wmv"),WAV("wav"),AAC("aac"),
	APK("apk"),BIN("bin"),CLASS("class"),CSS("css"),CSV("csv"),DOC("doc"),DOCX("docx"),
	EXE("exe"),GIF("gif"),HTML("html"),HTM("htm"),IMG("img"),JAR("jar"),JAVA("java"),
	JBF("jbf"),JIF("jif"),JPEG("jpeg"),JS("js"),JSP("jsp"),JTF("jtf"),LOG("log"),
	MP3("mp3"),MPEG("mpeg"),TXT("txt"),TZ("tz"),RAR("rar"),XML("xml"),XLS("xls"),XLSX("xlsx"),
	ZIP("zip"),Others("others");

	private String id;

	FileType(String id) {
		this.id = id;
	}

	public final String getFileId() {
		return this.id;
	}
}
