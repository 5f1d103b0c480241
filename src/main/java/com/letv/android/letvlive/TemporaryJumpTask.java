/*
 * Runnable that starts live playback for the URI held by the temporary activity.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.jump.launcher.LiveUriJumper;

final class TemporaryJumpTask implements Runnable{
	
	final LiveTemporaryActivity activity;
	
	TemporaryJumpTask(LiveTemporaryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		LiveUriJumper.startLivePlay(activity.uri);
	}
	
}
