/*
 * Enumerates the user and system actions that can be recorded as events, each with the string id
 * sent for it. It also checks whether a raw string names one of them. Ids are mostly camelCase,
 * and several differ from the constant name, so callers must compare against getEventId and not
 * name().
 */
package com.letv.tracker.enums;

/**
 * 事件类型
 * */
public enum EventType {
	Expose("expose"),
	Click("click"),
	Install("install"),
	Uninstall("uninstall"),
	Upgrade("upgrade"),
	Download("download"),
	Jump("jump"),
	Sync("sync"),
	Upload("upload"),
	SearchResult("searchRes"),
	Book("book"),
	Unbook("unbook"),
	Follow("follow"),
	Exception("exception"),
	Push("push"),
	Sort("sort"),
	SwitchDesktop("switchDesktop"),
	Remove("remove"),
	Open("open"),
	Unopen("unopen"),
	Close("close"),
	/**
	 * The id is "back", not "goBack". SearchResult, SwitchMessage, LoseConnect, TakePhoto and
	 * TopAllocated likewise use shortened or different ids.
	 */
	GoBack("back"),
	SwitchMode("switchMode"),
	Connect("connect"),
	Share("share"),
	SwitchMessage("switchMess"),
	SwitchApp("switchApp"),
	Set("set"),
	Intercept("intercept"),
	Reminder("reminder"),
	Receive("receive"),
	Mute("mute"),
	AnswerPhone("answer"),
	Hangup("hangup"),
	LoseConnect("loseConn"),
	Callback("callback"),
	Shortcut("shortcut"),
	TakePhoto("photo"),
	Record("record"),
	PhotoFilter("filter"),
	Unlock("unlock"),
	ShowNoticebar("showNoticebar"),
	ClearMemory("clearMemory"),
	Timeout("timeout"),
	Comment("comment"),
	Up("up"),
	Down("down"),
	Popup("popup"),
	TopAllocated("top"),
	Add("add"),
	CallOut("callout"),
	Copy("copy"),
	Move("move"),
	Send("send"),
	Delete("delete"),
	Compress("compress"),
	Decompress("decompress"),
	Rename("rename"),
	Create("create"),
	Switch("switch"),
	Subscrible("subscrible"),
	Unsubscrible("unsubscrible"),
	Accept("accept"),
	Refuse("refuse"),
	NotSure("notsure"),
	Play("play"),
	Update("update"),
	Refresh("refresh"),
	Glide("glide");

	private String id;

	EventType(String id) {
		this.id = id;
	}

	/**
	 * Runs a linear scan over all constants using exact equals. It returns false for null, and
	 * also for "GoBack", because only the id "back" matches.
	 */
	public static boolean isExsited(String str) {
		boolean isExsited = false;
		for (EventType eventType : EventType.values()) {
			if (eventType.getEventId().equals(str)) {
				isExsited = true;
				break;
			}
		}
		return isExsited;
	}

	public final String getEventId() {
		return this.id;
	}
}
