/*
 * Feeds the TV channel list a fixed three rows, each a CheckableItemView titled with the same
 * literal text; getItem returns null and each item id equals its position.
 */
package com.letv.android.letvlive.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class ChannelListAdapter extends BaseAdapter {
	final TVActivity activity;


	ChannelListAdapter(TVActivity activity2) {
		super();
		activity = activity2;
	}

	@Override
	public final int getCount() {
		return 3;
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ChannelViewHolder viewholder;
		View result;
		// A new row stores its holder in the tag, so a recycled row reaches its title view again
		// without building a new view.
		if (view == null) {
			result = new CheckableItemView(activity);
			viewholder = new ChannelViewHolder();
			result.setTag(viewholder);
			viewholder.view = (CheckableItemView) result;
		} else {
			result = view;
			viewholder = (ChannelViewHolder) view.getTag();
		}
		viewholder.view.titleView.setText("x50 Air");
		return result;
	}
}
