/*
 * Result callback for a home refresh around one category. On success it merges play records,
 * inserts the held category and reloads channels. It then schedules the activity's default delayed
 * post whatever the result code was.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.callback.ResultListener;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.mobile.core.log.Logger;

final class CategoryLoadCallback implements ResultListener {
    final CategoryModel category;
    final LiveActivity activity;

    CategoryLoadCallback(LiveActivity liveActivity, CategoryModel categoryModel) {
        this.activity = liveActivity;
        this.category = categoryModel;
    }

    @Override
    public final void onResult(int i, Object obj) {
        Logger.log(StatTag.LiveActivity, "refreshHome onLoadFinished code=" + i);
        // Only code 1 counts as success. Any other code skips the merge and the reload, but the
        // delayed post below still runs.
        if (i == 1) {
            HomeManager.getInstance().mergePlayRecordOnFocus(0);
            this.activity.insertMyCategory(this.category);
            this.activity.reloadChannels(true);
        }
        this.activity.postDelayedDefault();
    }
}
