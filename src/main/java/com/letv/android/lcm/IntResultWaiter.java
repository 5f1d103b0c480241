package com.letv.android.lcm;

import com.letv.android.lcm.util.Logger;

/**
 * Blocks a caller until another thread reports an integer outcome through setResult.
 */
final class IntResultWaiter {

	int errorCode = 0;
	String errorInfo = null;
	boolean done = false;

	final synchronized void setResult(int r, String i) {
		errorCode = r;
		errorInfo = i;
		done = true;
		notifyAll();
	}

	/**
	 * Presets code 2030 "time out" before waiting up to 40 s, so no setResult in time throws with
	 * that preset. A result set before this call starts is taken without waiting. An interrupt is
	 * logged and the current code is checked as usual. Returns true only for code 0.
	 */
	final boolean waitForResult() throws PushException {
		synchronized (this) {
			if (!done) {
				errorCode = 2030;
				errorInfo = "time out";
				try {
					wait(40000);
				} catch (InterruptedException e) {
					Logger.warn("The wait thread is interrupted.");
				}
			}
			done = false;
		}
		Logger.debug("result=" + errorCode);
		if (errorCode != 0) {
			throw new PushException(errorCode, errorInfo);
		}
		return true;
	}

}
