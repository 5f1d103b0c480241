/*
 * Shows a list of strings as fixed-size, centered, single-line cells in an AdapterView. Each
 * cell's TextView is built in code, and recycled cells are reused through a TextItemHolder stored
 * as the view's tag. getItem returns null, so callers read the text by position from their own
 * list.
 */
package com.letv.android.letvlive.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.android.letvlive.util.DensityUtils2;

import java.util.List;

public final class StringGridAdapter extends BaseAdapter {

    private List<String> items;

    public final void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View result;
        TextItemHolder holder;
        // A cell is built only when there is no recycled view. The holder tag lets a recycled
        // view's label be found again without a lookup.
        if (convertView == null) {
            TextView textView = new TextView(parent.getContext());
            // Cell width is a sixth of (screenWidth − 170 dp); height is width / 2.6. Example at
            // density 1.5: 1920 − 255 = 1665, giving 277 wide and 106 high.
            final int left = ClientConstants.screenWidth
                    - DensityUtils2.dpToPx(85 * 2);
            final int width = left / 6;
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextColor(Color.parseColor("#d9d9d9"));
            textView.setBackgroundResource(R.drawable.bg_subscribe_date);
            textView.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (width / 2.6)));
            holder = new TextItemHolder();
            textView.setTag(holder);
            holder.label = textView;
            result = textView;
        } else {
            holder = (TextItemHolder) convertView.getTag();
            result = convertView;
        }
        // The text is set on every call because a recycled cell still shows the previous row's
        // text.
        holder.label.setText(items.get(position));
        return result;
    }

}
