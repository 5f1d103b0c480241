/*
 * Runnable that kills the current process.
 */
package com.letv.android.letvlive;

final class ProcessKillTask implements Runnable {

	@Override
	public final void run() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
}
