/*
 * Caches the title and time views of one list row so NotificationListAdapter can refill a recycled
 * row without looking the views up again.
 */
package com.letv.android.letvlive.push;

import android.view.View;
import android.widget.TextView;

import com.letv.android.letvlive.R;

final class NotificationItemHolder {
	final NotificationListAdapter owner;
	TextView titleView;
	TextView timeView;
	
	public NotificationItemHolder(NotificationListAdapter owner, View rootView) {
		this.owner = owner;
		titleView = (TextView)rootView.findViewById(R.id.live_push_title_tv);
		timeView = (TextView)rootView.findViewById(R.id.live_push_time_tv);
	}
}
