/*
 * Backs a list of payment channels fetched once from PayManager when the adapter is built, and
 * tracks which one is selected. getView reuses row views through a ViewHolder kept as the view's
 * tag. It binds the icon and name of each row and marks the row whose position equals the selected
 * index.
 */
package com.letv.android.letvlive.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.android.letvlive.R;
import com.letv.mobile.pay.PayManager;
import com.letv.mobile.pay.model.PayChannel;

public final class PayChannelAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Filled once in the constructor; every other method reads this same array.
     */
    private final PayChannel[] channels;
    /**
     * Starts at 0, so the first channel is selected until setSelectedIndex runs. It must stay
     * between 0 and getCount() - 1 because getSelectedChannel indexes the array directly.
     */
    private int selectedIndex = 0;

    public PayChannelAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        channels = PayManager.getChannels();
    }
    
    public final PayChannel getSelectedChannel() {
        return channels[selectedIndex];
    }
    
    /**
     * Only stores the index. Rows show the new mark when getView runs again for them.
     */
    public final void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getCount() {
        return channels.length;
    }

    @Override
    public final Object getItem(final int position) {
        return channels[position];
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        final View view;
        if (convertView == null) {
            // View未缓存时
            view = inflater.inflate(R.layout.payment_channel_item, null);
            // The holder looks up the child views once per inflated row; recycled rows reuse it
            // through the tag.
            holder = new ViewHolder(this, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.position = position;
        holder.icon.setImageResource(channels[position].getIcon());
        holder.name.setText(channels[position].getName());
        // Each bind sets the mark to true or false, so a recycled view never keeps the mark of the
        // row it showed before.
        holder.selectedMark.setSelected(selectedIndex == position);
        return view;
    }
}
