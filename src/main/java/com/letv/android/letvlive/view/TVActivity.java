/*
 * Shows a TV screen with a switch and a three-row channel list, swapping between the list and a
 * status view holding text and an optional spinner. showStatus hides the list and shows the status
 * view; showLoadingStatus also starts a SleepThread that, after one second, posts ShowListRunnable
 * to this activity's handler to bring the list back. showIdleStatus leaves the status view up
 * without a spinner. The switch starts checked, and row taps go to TVChannelClickListener.
 */
package com.letv.android.letvlive.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.shared.widget.LeSwitch;

public class TVActivity extends Activity {

	private TextView statusText;
	private ProgressBar progressBar;
	private LeSwitch switchWidget;
	
	ListView listView;
	View loadingView;
	/**
	 * Main-thread handler that SleepThread posts to.
	 */
	final Handler handler = new Handler();

	final void showStatus(int textId, boolean showProgress) {
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		if (showProgress) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
		statusText.setText(textId);
	}

	void showLoadingStatus() {
		showStatus(R.string.tv_loading, true);
		new SleepThread(this).start();
	}

	void showIdleStatus() {
		showStatus(R.string.tv_idle, false);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.tv_activity);
		loadingView = findViewById(R.id.loading);
		statusText = (TextView) findViewById(R.id.status_text);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		
		findViewById(R.id.search_back).setOnClickListener(new FinishOnClickListener(this));
		switchWidget = (LeSwitch) findViewById(R.id.switch_widget);
		switchWidget.setChecked(true);
		switchWidget.setOnCheckedChangeListener(new TVCheckedChangeListener(this));
		listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(new ChannelListAdapter(this));
		listView.setOnItemClickListener(new TVChannelClickListener(this));
	}

}
