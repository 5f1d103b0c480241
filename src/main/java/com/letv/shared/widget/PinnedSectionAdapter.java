/*
 * Maps a list's flat positions onto sections and rows. Each section adds an optional header cell,
 * then numberOfRows(section) row cells, and subclasses supply the counts and views. The cell count
 * before each section, and the section holding each position, are memoized in two maps. getCount,
 * getView, getItem, the view types and clicks all resolve a position through getSection and
 * getRowInSection. The caches and mCount are rebuilt only in notifyDataSetChanged or
 * notifyDataSetInvalidated, so a subclass must call one of them after its section or row counts
 * change.
 */
package com.letv.shared.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.HashMap;

/**
 * 继承自BaseAdapter,实现的固定头部的adapter
 */
public abstract class PinnedSectionAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    /**
     * Total cell count, filled on the first getCount call; -1 means not computed yet.
     */
    private int mCount = -1;

    /**
     * Section index to the number of cells, headers plus rows, that come before that section.
     */
    private HashMap<Integer, Integer> numberOfCellsSection = new HashMap<Integer, Integer>();
    /**
     * Flat position to the section that contains it.
     */
    private HashMap<Integer, Integer> sectionCache = new HashMap<Integer, Integer>();

    @Override
    public final int getCount() {
        if (mCount < 0) {
            mCount = numberOfCellsBeforeSection(numberOfSections());
        }
        return mCount;
    }

    // 各个section的cell数量之和，有头部的section需要+1
    protected int numberOfCellsBeforeSection(int section) {
        // Sums one cell per header plus the row count over the sections below the given one. The
        // loop stops at numberOfSections(), so any section at or past the end yields the total,
        // which getCount relies on. Example: section 0 with a header and 2 rows and section 1 with
        // a header and 1 row give 0, 3 and 5 for sections 0, 1 and 2.
        long t1 = System.currentTimeMillis();

        if (!numberOfCellsSection.containsKey(section)) {
            int count = 0;
            for (int s = 0; s < Math.min(numberOfSections(),
                    section); ++s) {
                if (hasSectionHeaderView(s))
                    ++count;
                count += numberOfRows(s);
            }
            numberOfCellsSection.put(section, count);
        }

        long t2 = System.currentTimeMillis();

        return numberOfCellsSection.get(section);
    }

    /**
     * Scans for the first section that starts after the position, then steps back one. With starts
     * 0, 3 and 5, position 3 stops at 2 and maps to section 1. A section with no cells shares its
     * successor's start and is passed over.
     */
    protected int getSection(int position) {
        if (!sectionCache.containsKey(position)) {
            int sect = 0;
            while (numberOfCellsBeforeSection(sect) <= position)
                ++sect;
            sectionCache.put(position, sect - 1);
        }
        return sectionCache.get(position);
    }

    protected boolean isSectionHeader(int position) {
        int section = getSection(position);
        return hasSectionHeaderView(section)
                && numberOfCellsBeforeSection(section) == position;
    }

    /**
     * In the same example, position 4 is offset 1 in section 1, and the header holds offset 0, so
     * it is row 0. A header position itself gives -1.
     */
    protected int getRowInSection(int position) {
        int section = getSection(position);
        position -= numberOfCellsBeforeSection(section);
        return hasSectionHeaderView(section) ? position - 1 : position;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSection(position);
        return isSectionHeader(position) ? (hasSectionHeaderView(section) ? getSectionHeaderItem(section)
                : null)
                : getRowItem(section, getRowInSection(position));
    }

    public Object getSectionHeaderItem(int section) {
        return null;
    }

    /**
     * 子类实现
     */
    public abstract Object getRowItem(int section, int row);

    /**
     * Ids are the flat positions, so they shift whenever sections or rows change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Headers report disabled, so the list does not treat them as selectable rows.
     */
    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSection(position);
        return isSectionHeader(position) ? (hasSectionHeaderView(section) ? getSectionHeaderView(
                section, convertView, parent)
                : null)
                : getRowView(section, getRowInSection(position),
                convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        return getRowViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    /**
     * Header and row type ids share one range below getViewTypeCount(). A subclass with headers
     * raises getSectionHeaderViewTypeCount() and gives headers ids that rows do not use.
     */
    @Override
    public int getItemViewType(int position) {
        int section = getSection(position);
        return isSectionHeader(position) ? getSectionHeaderItemViewType(section)
                : getRowItemViewType(section, getRowInSection(position));
    }

    public int getSectionHeaderViewTypeCount() {
        return 0;
    }

    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }

    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    public View getSectionHeaderView(int section, View convertView,
                                     ViewGroup parent) {
        return null;
    }

    public int getRowItemViewType(int section, int row) {
        return 0;
    }

    public int getRowViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // The caches are cleared before the count is recomputed and before observers are told, so
        // the list reads counts that match the new data.
        numberOfCellsSection.clear();
        sectionCache.clear();
        mCount = numberOfCellsBeforeSection(numberOfSections());
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        numberOfCellsSection.clear();
        sectionCache.clear();
        mCount = numberOfCellsBeforeSection(numberOfSections());
        super.notifyDataSetInvalidated();
    }

    /**
     * 子类实现，获取section个数
     */
    public abstract int numberOfSections();

    /**
     * 子类实现，获取每一个section里面的row个数
     */
    public abstract int numberOfRows(int section);

    /**
     * 子类实现，获取row的view
     */
    public abstract View getRowView(int section, int row, View convertView,
                                    ViewGroup parent);

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // Converts the flat position to a section and row before forwarding; a header position
        // would arrive as row -1.
        onRowItemClick(parent, view, getSection(position),
                getRowInSection(position), id);
    }

    public void onRowItemClick(AdapterView<?> parent, View view, int section,
                               int row, long id) {
    }
}
