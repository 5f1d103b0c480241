/*
 * Handles the asynchronous vote-info response for a vote controller. A usable result is stored on
 * the controller, the root view is shown, and a delayed message is scheduled. The popup is
 * dismissed in every case while the controller is still live.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.android.letvlive.vote.model.VoteInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class VoteInfoCallback implements TaskCallBack {
    private final VoteViewController controller;
    VoteInfoCallback(VoteViewController controller) {
        this.controller = controller;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void callback(int type, String errorCode, String reason, Object result) {
        // Once the controller is finished, the response is ignored and nothing is dismissed or
        // shown.
        if (!controller.finished) {
            if (type == 0 && result instanceof CommonResponse) {
                @SuppressWarnings("rawtypes")
                CommonResponse resultResponse = (CommonResponse) result;
                VoteInfo voteInfo = (VoteInfo) resultResponse.getData();
                // A vote with a null or empty option list is treated like a failure, so the root
                // view stays hidden.
                if (voteInfo != null && voteInfo.getOptions() != null && !voteInfo.getOptions().isEmpty()) {
                    controller.voteInfo = voteInfo;
                    controller.showRoot();
                    controller.handler.sendEmptyMessageDelayed(1, 600);
                }
            }
            // This runs whether the request failed, returned no options, or succeeded.
            controller.dismissPopup();
        }
    }
}
