/*
 * Receives the result of an add or delete follow request and, on success, flips the item's
 * followed flag and redraws the whole list.
 */
package com.letv.android.letvlive.follow;

import com.letv.android.letvlive.model.FollowItem;
import com.letv.android.letvlive.model.ModifyResponse;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

/**
 * FollowModifyCallback
 */
final class FollowModifyCallback implements TaskCallBack {
    final FollowView view;
    /**
     * Must be set before the request runs; FollowItemActionHandler sets it right after
     * construction.
     */
    FollowItem followItem;

    FollowModifyCallback(final FollowView view) {
        this.view = view;
    }

    @Override
    public final void callback(int statusCode, String message, String type, Object data) {
        // State changes only for status 0 with non-null data and a true v flag; any other result
        // is ignored.
        if (statusCode == 0 && data != null) {
            CommonResponse<ModifyResponse> response = (CommonResponse<ModifyResponse>) data;
            ModifyResponse modResponse = response.getData();

            if (modResponse.v) {
                this.followItem.setFollowed(!this.followItem.isFollowed());
                this.view.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
