/*
 * Forwards every message it receives to SecondCategoryActivity.handleRefreshMessage, which acts
 * only on what == 1, the timed reload that scheduleRefresh queues.
 */
package com.letv.android.letvlive.secondcategory;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler
{
    final SecondCategoryActivity activity;

    ActivityHandler(SecondCategoryActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void handleMessage(Message message)
    {
        SecondCategoryActivity.handleRefreshMessage(activity, message);
    }
}
