/*
 * Holds the row view that ChannelListAdapter keeps in each row's tag.
 */
package com.letv.android.letvlive.view;

final class ChannelViewHolder {
	CheckableItemView view;


}
