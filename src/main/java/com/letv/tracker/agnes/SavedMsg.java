/*
 * Pairs a cached record with a type code so ReportManager's drain loop can cast it back and pick
 * the matching report method.
 */
package com.letv.tracker.agnes;

class SavedMsg {
	private int type;
	
	/**
	 * Distinct codes matched by the switch in proccessMsgInQueue.
	 */
	public static final int TYPE_ERROR=1;
	public static final int TYPE_LOG=2;
	public static final int TYPE_APP=3;
	public static final int TYPE_EVENT=4;
	public static final int TYPE_VIDEO_PLAY=5;
	public static final int TYPE_MUSIC_PLAY=6;
	public static final int TYPE_WIDGET=7;
	public static final int TYPE_RESEND=8;
	public static final int TYPE_REMOVE_LOG=9;

	private Object msg;

	SavedMsg(int type, Object obj) {
		this.type = type;
		msg = obj;
	}

	Object getMsg() {
		return msg;
	}

	int getType() {
		return type;
	}

}
