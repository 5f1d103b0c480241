/*
 * Feeds the lock-screen list with one row per push, showing its title and its stored arrival time
 * as hour and minute. It reads straight from the list it was given, so items the activity appends
 * show up after notifyDataSetChanged.
 */
package com.letv.android.letvlive.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.android.letvlive.R;
import com.letv.mobile.core.util.DateUtils;

import java.util.List;

public final class NotificationListAdapter extends BaseAdapter {
	private final Context context;
	private final LayoutInflater inflater; 
	private final List<PushNotification> notifications;
	
	public NotificationListAdapter(Context context, List<PushNotification> notifications) {
		this.context = context;
		this.notifications = notifications;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public final int getCount() {
		return notifications.size();
	}

	@Override
	public final Object getItem(int position) {
		return notifications.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row position serves as its id; the list has no separate key.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		NotificationItemHolder holder;
		// A new row is inflated and stores a holder in its tag; a recycled row reuses the holder
		// stored there.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.live_push_lock_screen_notification_item, null);
			holder = new NotificationItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (NotificationItemHolder)convertView.getTag();
		}
		PushNotification pn = notifications.get(position);
		holder.titleView.setText(pn.getModel().getPushTitle());
		holder.timeView.setText(DateUtils.formatHourMinute(pn.getTime()));
		return convertView;
	}
}
