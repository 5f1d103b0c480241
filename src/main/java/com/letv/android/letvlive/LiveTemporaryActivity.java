/*
 * Transparent pass-through screen that reads a "uri" string extra and starts live playback for it.
 * Playback starts 500 ms after the window gains focus.
 */
package com.letv.android.letvlive;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

public class LiveTemporaryActivity extends LetvBackActivity {

	Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout rootView = new LinearLayout(this);
		rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
		rootView.setOrientation(LinearLayout.VERTICAL);
		setContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Uri.parse needs a non-null extra, so callers must supply "uri".
		uri = Uri.parse(this.getIntent().getStringExtra("uri"));
	}

	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Each focus gain posts another delayed jump task.
		if (hasFocus) {
			new Handler().postDelayed(new TemporaryJumpTask(this), 500);
		}
	}
}
