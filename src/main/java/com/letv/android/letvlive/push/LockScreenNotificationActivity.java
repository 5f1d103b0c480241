/*
 * Shows pushes over the lock screen. A single push appears as a large card with its image, title
 * and time, and two or more switch to a list. Each create or new intent appends the notification
 * carried by the jump model, so the list grows while the activity stays alive. A push opens only
 * on a second tap of the same item within one second; the first tap shows a hint that hides itself
 * two seconds later. Opening a push also cancels its system notification and closes the activity.
 */
package com.letv.android.letvlive.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.model.internal.LockScreenNotificationJumpModel;
import com.letv.android.letvlive.push.launch.PushJumpFactory;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.DateUtils;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.tracker.enums.EventType;

import java.util.ArrayList;
import java.util.List;

public class LockScreenNotificationActivity extends LetvBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Longest gap in milliseconds between two taps on the same item that still counts as a double
	 * tap.
	 */
	private final int clickWindowMs = 1000;
	private final int hideDelayMs = 2000;
	private ImageView closeButton;
	private RelativeLayout notificationLayout;
	private ImageView pushImage;
	private TextView titleView, timeView;
	private ListView listView;
	private NotificationListAdapter adapter;
	private List<PushNotification> notifications;
	private int lastPosition;
	private long lastClickTime;
	private int clickCount = 0;
	/**
	 * Package-visible so the hide tasks posted to the main handler can reach it.
	 */
	TextView hintView;
	private DisplayImageOptions imageOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags let the activity appear over the keyguard, dismiss it, and turn the screen
		// on when it starts.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.live_push_lock_screen_notification);
		closeButton = (ImageView) findViewById(R.id.live_push_close_button);
		notificationLayout = (RelativeLayout) findViewById(R.id.live_push_notification_item_rl);
		pushImage = (ImageView) findViewById(R.id.live_push_pic);
		timeView = (TextView) findViewById(R.id.live_push_time_tv);
		titleView = (TextView) findViewById(R.id.live_push_title_tv);
		listView = (ListView) findViewById(R.id.live_push_notification_list_lv);
		hintView = (TextView) findViewById(R.id.live_push_hint_tv);
		closeButton.setOnClickListener(this);
		pushImage.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		this.refreshNotifications();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.refreshNotifications();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquiring and then at once releasing a bright wake lock with ACQUIRE_CAUSES_WAKEUP wakes
        // the screen without holding it on.
        if (!pm.isScreenOn()) {
        	PowerManager.WakeLock wklk = pm.newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP,
					"bright");
			wklk.acquire();
			wklk.release();
		}
	}

	/**
	 * Appends the jump model's notification on every call, then picks the view by count: one item
	 * fills the card, and two or more hide the card and show the list.
	 */
	private void refreshNotifications() {
		if (notifications == null) {
			notifications = new ArrayList<PushNotification>();
		}
		LockScreenNotificationJumpModel jumpModel = (LockScreenNotificationJumpModel)this.jumpModel;
		PushNotification notification = jumpModel.getNotification();
		notifications.add(notification);
		if (notifications.size() <= 1) {
			notificationLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			// The image options are built once and reused for later single-card refreshes.
			if(imageOptions == null){
				imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.live_default_large)
				.showImageForEmptyUri(R.drawable.live_default_large)
				.showImageOnFail(R.drawable.live_default_large).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
			}
			ImageCacheManager.getInstance().displayImageWithOptions(
					notification.getModel().getPushImg(), pushImage,
					imageOptions);
			titleView.setText(notification.getModel().getPushTitle());
			timeView.setText(DateUtils.formatHourMinute(StartupTasks.getCurrentTime()));
		} else {
			notificationLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// The adapter holds this same list object, so after the first refresh
			// notifyDataSetChanged is enough to show appended items.
			if (adapter == null) {
				adapter = new NotificationListAdapter(this, notifications);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Double-tap gate. For example, a tap at 0 ms shows the hint and sets clickCount to 1; another
	 * tap on the same position at 600 ms falls within 1000 ms and opens the push, while one at
	 * 1500 ms only restarts the window and shows the hint again. Tapping a different position
	 * starts over from a first tap.
	 */
	private void handleItemClick(int position) {
		if (position != lastPosition) {
			clickCount = 0;
			lastPosition = position;
		}
		if (clickCount == 0) {
			clickCount++;
			lastClickTime = System.currentTimeMillis();
			//首次点击，记录点击并显示提示
			hintView.setVisibility(View.VISIBLE);
			HandlerHolder.getMainHandler().postDelayed(new HideHintTask(this), hideDelayMs);
		} else {
			long interval = System.currentTimeMillis() - lastClickTime;
			if (interval > clickWindowMs) {
				//超过限定窗口，置1并重新计时
				lastClickTime = System.currentTimeMillis();
				hintView.setVisibility(View.VISIBLE);
				HandlerHolder.getMainHandler().postDelayed(new HideHintTaskSecond(this), hideDelayMs);
			} else {
				//处于 1s 点击窗口内的第二次点击，触发应用内跳转
				clickCount = 0;
				if (notifications != null && !notifications.isEmpty()) {
					PushJumpFactory.startJump(notifications.get(position).getModel());
				}
				NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Removes the matching tray notification, found by the id the service gave it, so
				// the opened push does not stay there.
				manager.cancel(notifications.get(position).getId());
				this.finish();
				AgnesUtil.reportEvent("8", EventType.Click);
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.live_push_close_button:
			AgnesUtil.reportEvent("8.1", EventType.Click);
			finish();
			break;
		case R.id.live_push_pic:
			// The card is visible only while the list holds one push, and that push sits at index
			// 0.
			handleItemClick(0);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> listview, View item, int position,
			long id) {
		handleItemClick(position);
	}
}
