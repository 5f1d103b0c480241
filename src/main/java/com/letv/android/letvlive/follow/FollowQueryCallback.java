/*
 * Applies the server's follow states to the channel's keyword list, then redraws the list and
 * notifies the data listener. Each returned state is matched by tag id against every keyword, so
 * keywords missing from the reply keep their old flag and duplicate ids all get the same flag. On
 * a non-zero status or null data nothing is updated and onDataLoaded is not called.
 */
package com.letv.android.letvlive.follow;

import com.letv.android.letvlive.model.FollowItem;
import com.letv.android.letvlive.model.FollowItemStateModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonListResponse;

import java.util.List;

/**
 * FollowQueryCallback
 */
final class FollowQueryCallback implements TaskCallBack {

    final FollowView view;

    FollowQueryCallback(final FollowView view) {
        this.view = view;
    }

    @Override
    public final void callback(
            final int statusCode,
            final String message,
            final String type,
            final Object data) {
        if (statusCode == 0 && data != null) {
            @SuppressWarnings("unchecked")
            CommonListResponse<FollowItemStateModel> response = (CommonListResponse<FollowItemStateModel>) data;
            List<FollowItemStateModel> stateModels = (List<FollowItemStateModel>) response.getData();
            for (FollowItemStateModel item : stateModels) {
                for (FollowItem _item : this.view.channelInfo.getLeWords()) {
                    // E.g. a state with tag id "12" and attention true marks every keyword whose
                    // id is "12" as followed.
                    if (_item.getId().equals(item.getTagID())) {
                        _item.setFollowed(item.isAttention());
                    }
                }
            }

            this.view.adapter.notifyDataSetChanged();
            if (this.view.dataListener != null) {
                this.view.dataListener.onDataLoaded();
            }
            return;
        }

        // error
        if (this.view.dataListener != null) {
            OnFollowDataListener evenMoreListener = this.view.dataListener;
        }
    }
}
