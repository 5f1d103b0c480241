package com.letv.android.lcm;

import android.os.Bundle;

/**
 * Callbacks for register, pause, resume and topic outcomes, each carrying a result bundle and code.
 */
interface PushResultHandler {

	public void onRegisterResult(Bundle resultData, int resultCode);

	public void onPauseResult(Bundle resultData, int resultCode);

	public void onResumeResult(Bundle resultData, int resultCode);

	public void onSubscribeResult(Bundle resultData, int resultCode);

	public void onUnsubscribeResult(Bundle resultData, int resultCode);

	public void onQueryTopicResult(Bundle resultData, int resultCode);
	
}
