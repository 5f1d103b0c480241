/*
 * Handles a vote request result for VoteViewController. On a successful response it stores the
 * returned vote counts on the controller and refreshes the adapter.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.android.letvlive.vote.model.VoteResult;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class VoteCallback implements TaskCallBack {
    final VoteViewController owner;

    VoteCallback(VoteViewController voteViewController) {
        this.owner = voteViewController;
    }

    @Override
    public final void callback(final int id, final String url,
            final String message, final Object obj) {
        // The result is skipped once the controller is finished, when id is not 0, or when obj is
        // not a CommonResponse. The cast that follows is unchecked.
        if (!owner.finished && id == 0
                && obj instanceof CommonResponse<?>) {
            final CommonResponse<VoteResult> response = (CommonResponse<VoteResult>) obj;
            final VoteResult result = response.getData();
            owner.voteParams = result.getVresult();
            // voteParams is overwritten even when the result is null or empty, but the adapter
            // changes only when counts are present.
            if (owner.voteParams != null && !owner.voteParams.isEmpty()) {
                owner.voteAdapter.updateCounts(owner.voteParams);
                owner.voteAdapter.notifyDataSetChanged();
            }
        }
    }
}
