/*
 * Caches the child views of one payment channel row, found by id once when the row is inflated.
 * This lets PayChannelAdapter rebind a recycled row without searching its views again.
 */
package com.letv.android.letvlive.payment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;

final class ViewHolder {
    final PayChannelAdapter adapter;
    int position;
    TextView name;
    ImageView icon;
    TextView subtitle;
    ImageView selectedMark;

    public ViewHolder(final PayChannelAdapter adapter, final View parent) {
        this.adapter = adapter;
        icon = (ImageView) parent.findViewById(R.id.icon);
        name = (TextView) parent.findViewById(R.id.name);
        subtitle = (TextView) parent.findViewById(R.id.subtitle);
        selectedMark = (ImageView) parent.findViewById(R.id.selected);
    }
}
