/*
 * A base for pager adapters that feed a VerticalViewPager. A list of more than one item is
 * repeated many times so the pager can keep scrolling. Each page view is built by the subclass's
 * createView for the wrapped index. Destroyed pages are added to recycledViews. A list set from a
 * background thread is handed to the main thread through PagerDataHandler.
 */
package com.letv.android.letvlive.adapter;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.letv.android.letvlive.view.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class  BasePagerAdapter extends PagerAdapter {

    protected List<?> items;
    protected final List<View> recycledViews = new ArrayList<View>();
    protected Context context;
    
    public BasePagerAdapter(Context context){
        this.context = context;
    }
    


    public final List<?> getItems() {
        return items;
    }

    public final void setItems(List<?> items) {
        // Off the main thread the field is not assigned here. A handler bound to the context's
        // main looper assigns it when its message is handled, so the new list appears only after
        // that message runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.items = items;
        } else {
            new PagerDataHandler(this, context.getMainLooper(), items).sendEmptyMessage(1);
        }
    }

    public final Object getItemAt(int index) {
        // Returns null rather than throwing when there is no list or the index is out of range.
        if (items != null && index >= 0 && items.size() > index) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = (View) object;
        // The view is kept in recycledViews before it is detached. The container must be a
        // VerticalViewPager, or the cast fails.
        recycledViews.add(view);
        ((VerticalViewPager) container).removeView(view);
    }

    @Override
    public int getCount() {
        // Example: 3 items report 3000 pages. A single item reports 1, so it is not repeated, and
        // an empty or null list reports 0.
        if (items == null || items.size() == 0) {
            return 0;
        }
        // more than one item is repeated so the pager can keep scrolling
        return items.size() == 1 ? 1 : items.size() * 1000;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The pager position is wrapped with modulo. Page 1004 of a 3-item list shows item 2 (1004
        // % 3 = 2). This needs a non-empty items list, which getCount ensures by returning 0
        // otherwise.
        View view = (View) createView(position % items.size());
        ((VerticalViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object other) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == (View) other;
    }
    
    public abstract Object createView(int position);
}
