/*
 * Marks a tapped row of the TV channel list as checked; the cast relies on ChannelListAdapter
 * building every row as a CheckableItemView.
 */
package com.letv.android.letvlive.view;

import android.view.View;
import android.widget.AdapterView;

final class TVChannelClickListener implements AdapterView.OnItemClickListener {
	final TVActivity activity;

	TVChannelClickListener(TVActivity activity2) {
		activity = activity2;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		CheckableItemView checkableitemview = (CheckableItemView) view;
		checkableitemview.setChecked(true);
	}
}
