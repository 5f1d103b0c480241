/*
 * Serializable record of one shown push: its notification id, which also serves as the
 * PendingIntent request code, the time it was received in milliseconds, and the parsed model.
 */
package com.letv.android.letvlive.push;

import com.letv.android.letvlive.push.model.PushModel;

import java.io.Serializable;

public final class PushNotification implements Serializable {
	private static final long serialVersionUID = 1204761617456241609L;
	private long time;
	private int id;
	private PushModel model;
	
	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setTime(long time) {
		this.time = time;
	}

	public final void setModel(PushModel model) {
		this.model = model;
	}

	public final long getTime() {
		return time;
	}

	public final PushModel getModel() {
		return model;
	}
}
