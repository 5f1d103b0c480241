/*
 * Applies the result of the program-list request to the activity's views. On success it sets the
 * title, the counts line and the adapter rows. On failure it shows the network-error layout or the
 * empty layout, depending on connectivity, and clears any stale rows. It writes straight into the
 * activity's package-visible fields.
 */
package com.letv.android.letvlive.mixprogramlist;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.mixprogramlist.model.MixProgramListModel;
import com.letv.android.letvlive.mixprogramlist.model.MixProgramListTypeCounts;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.http.bean.CommonResponse;

import java.util.List;

final class MixListCallback implements TaskCallBack {
    final MixProgramListActivity activity;

    MixListCallback(MixProgramListActivity activity) {
        this.activity = activity;
    }

    /**
     * The request task calls this when it finishes. Success means status 0 with a non-null result.
     * Every other combination takes the error path.
     */
    @Override
    public final void callback(int status, String message, String message2, Object result) {
        // The time is stored on success and on failure alike. Because of this, the activity's
        // two-minute resume throttle also counts failed attempts.
        activity.lastRefreshTime = StartupTasks.now();

        if (status == 0 && result != null) {
            activity.errorLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.GONE);
            CommonResponse response = (CommonResponse) result;
            // The response payload is cast without a check, so the request must return a
            // MixProgramListModel.
            MixProgramListModel data = (MixProgramListModel) (response.getData());

            MixProgramListTypeCounts mixProgramListTypeCounts = data.getTypeCounts();
            List<ChannelInfo> channels = data.getChannelList();


            // An empty title leaves the title text already on screen unchanged.
            if (!StringUtils2.isEmpty(data.getTitle())) {
                activity.titleView.setText(data.getTitle());
            }
            if (mixProgramListTypeCounts != null && mixProgramListTypeCounts.isShownCounts()) {
                // The four counts are passed in a fixed order: live, weishi, lunbo, special list.
                // The placeholders in mix_counts_format must follow that order.
                String countsStr = String.format(activity.getResources().getString(R.string.mix_counts_format),
                        mixProgramListTypeCounts.getLiveCounts(),
                        mixProgramListTypeCounts.getWeishiCounts(),
                        mixProgramListTypeCounts.getLunboCounts(),
                        mixProgramListTypeCounts.getSpecialListChannelCounts());
                activity.countView.setText(countsStr);
                activity.countView.setVisibility(View.VISIBLE);
            } else {
                activity.countView.setVisibility(View.GONE);
            }

            // The channel list replaces the adapter's data, and the whole list is then redrawn.
            activity.adapter.setData(channels);
            activity.adapter.notifyDataSetChanged();

        } else {
            //show network err or empty layout
            if (!NetworkUtils.isNetworkAvailable()) {
                // With no network, the error layout is shown. Otherwise the failure is shown as
                // the empty layout with the request-failed text.
                activity.emptyLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyText.setText(R.string.category_request_failed);
                activity.errorLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }

            // Old rows and the counts line are removed on failure, so earlier content does not
            // stay visible beside the error.
            if (activity.adapter != null) {
                if (activity.adapter.getData() != null && !activity.adapter.getData().isEmpty()) {
                    activity.adapter.getData().clear();
                    activity.adapter.notifyDataSetChanged();
                }
                activity.countView.setVisibility(View.GONE);
            }

        }
        // The loading dialog is dismissed on both paths. This matches the showLoading call made
        // before each request.
        activity.hideLoadingDialog();
    }
}
