/*
 * Base ViewPager adapter whose pages are views built by the subclass's createView for each
 * position of a list. The list can be set from any thread: on the main thread it is assigned at
 * once, and elsewhere the assignment is posted to the main looper. Pages are added to and removed
 * from the ViewPager directly, and each view object serves as its own page key.
 */
package com.letv.android.letvlive.adapter;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerViewAdapter extends PagerAdapter {

    protected Context context;

    protected List<?> items;

    /**
     * destroyItem appends every removed page view to recycledViews.
     */
    protected final List<View> recycledViews = new ArrayList<View>();
    protected final List<View> activeViews = new ArrayList<View>();

    public PagerViewAdapter(Context context) {
        this.context = context;
    }

    public final Object getItem(int position) {
        // Null for a missing list or a position outside it.
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    // Off the main thread the new list is handed over to the main looper.
    public final void setItems(final List<?> items) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.items = items;
        } else {
            // The message's what value is not read; until the message is handled, getCount still
            // reports the old list.
            new ItemsUpdateHandler(this, context.getMainLooper(), items)
                .sendEmptyMessage(1);
        }
    }

    public abstract Object createView(int position);

    @Override
    public void destroyItem(View container, int position, Object object) {
        final View itemView = (View) object;
        recycledViews.add(itemView);
        ((ViewPager) container).removeView(itemView);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // createView must return a View, since the result is cast and added to the pager.
        final View itemView = (View) createView(position);
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
}
