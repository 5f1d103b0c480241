/*
 * Receives the result of a play record load started by PlayRecordActivity and updates that
 * activity. Only result code 1 with non-null data counts as success. In that case the loading
 * dialog is hidden, then an empty channel list shows the no-content message, and a non-empty list
 * goes to the adapter and is also stored in SecondCategoryManager. Any other outcome shows the
 * network error state and hides the loading dialog.
 */
package com.letv.android.letvlive.playrecord;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.callback.ResultListener;
import com.letv.android.letvlive.channelutil.SecondCategoryManager;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.core.log.Logger;

import java.util.List;

final class LoadPlayRecordCallback implements ResultListener {
    LoadPlayRecordCallback(final PlayRecordActivity activity) {
        this.activity = activity;
    }

    private final PlayRecordActivity activity;

    @Override
    public final void onResult(final int resultCode, final Object resultData) {
        final CategoryModel categroyModel = (CategoryModel) resultData;
        Logger.info("PRA", "load play record finish code = " + resultCode);
        if (resultCode == 1 && categroyModel != null) {
            activity.hideLoadingDialog();
            if (categroyModel.channelList.isEmpty()) {
                activity.showState(R.string.no_content);
            } else {
                activity.adapter.setData(categroyModel.channelList);
                // The adapter is attached here and not in onCreate, so the grid has no adapter
                // until a non-empty result arrives.
                activity.recyclerView.setAdapter(activity.adapter);
                final List<ChannelInfo> list = categroyModel.channelList;
                SecondCategoryManager.getInstance().setChannels(list);
            }
        } else {
            activity.showState(R.string.network_error);
            activity.hideLoadingDialog();
        }
    }
}
