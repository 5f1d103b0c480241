package com.letv.android.lcm;

import com.letv.android.lcm.util.Logger;

/**
 * Same wait pattern as IntResultWaiter, but it also carries a string result.
 */
final class StringResultWaiter {

	String result = null;
	int errorCode = 0;
	String errorInfo = null;
	boolean done = false;

	/**
	 * The preset 2030 "time out" stands unless setResult runs before or during the 40 s wait. Nonzero codes
	 * throw. On code 0 the result string is returned, and it may be null.
	 */
	final String waitForResult() throws PushException {
		synchronized (this) {
			try {
				if (!done) {
					errorCode = 2030;
					errorInfo = "time out";
					wait(40000);
				}
			} catch (InterruptedException e) {
				Logger.warn("The wait thread is interrupted.");
			}
			done = false;
		}
		Logger.debug("result=" + errorCode);
		if (errorCode != 0) {
			throw new PushException(errorCode, errorInfo);
		}
		return result;
	}

	final synchronized void setResult(String r, int c, String i) {
		Logger.debug("setResult:result=" + c + ",errorInfo=" + i);
		result = r;
		errorCode = c;
		errorInfo = i;
		done = true;
		notifyAll();
	}

}
