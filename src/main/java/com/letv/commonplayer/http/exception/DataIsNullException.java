/*
 * Checked exception that keeps a log message and, when printStackTrace is called, writes only that
 * message to the HTTP error log.
 */
package com.letv.commonplayer.http.exception;

import com.letv.mobile.http.LetvHttpLog;

public class DataIsNullException extends Exception {
	private static final long serialVersionUID = 1L;
	private final String logmsg;

	public DataIsNullException(String logmsg) {
		this.logmsg = logmsg;
	}

	@Override
	public void printStackTrace() {
		LetvHttpLog.Err(this.logmsg);
	}
}
