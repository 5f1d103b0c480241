/*
 * Callback for VoteViewController requests whose result is not used: callback does nothing for any
 * id, url, message or object.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.mobile.async.TaskCallBack;

final class EmptyVoteCallback implements TaskCallBack {
    final VoteViewController owner;

    EmptyVoteCallback(VoteViewController voteViewController) {
        this.owner = voteViewController;
    }

    @Override
    public final void callback(final int id, final String requestUrl,
            final String message, final Object obj) {
    }
}
