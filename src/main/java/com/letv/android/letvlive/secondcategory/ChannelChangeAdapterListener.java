/*
 * Passes ChannelScheduler change events on to the content grid. A changed position is redrawn only
 * while the selected tab is the tab that refreshPlayState last handed to the scheduler.
 */
package com.letv.android.letvlive.secondcategory;

import com.letv.android.letvlive.channelutil.ChannelChangeListener;

final class ChannelChangeAdapterListener
        implements ChannelChangeListener
{
    final SecondCategoryActivity activity;

    ChannelChangeAdapterListener(SecondCategoryActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onChannelChanged(int position)
    {
        // pendingTabIndex is -1 for tabs whose data type is not 2 or 3, so those tabs never match
        // here.
        if (activity.currentTabIndex == activity.pendingTabIndex)
            activity.contentAdapter.notifyItemChanged(position);
    }
}
