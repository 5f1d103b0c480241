/*
 * Receives the subscription-records response that LoginCallback requests after login. It hides the
 * activity's loading dialog and stores the records in the adapter's subscribe manager. It then
 * either finishes the subscribe toggle, when LoginCallback set authShown, or just refreshes the
 * displayed state. A failed result or missing data shows a server-error toast.
 */
package com.letv.android.letvlive.player.controller.cover;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.PageCommonResponse;

final class SubscribeRecordsCallback implements TaskCallBack {
    final LoginCallback loginCallback;

    SubscribeRecordsCallback(final LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public final void callback(final int result, final String msg,
            final String resultCode, final Object data) {
        // Dismissed first so the dialog closes whether the request succeeded or failed.
        if (this.loginCallback.controller.context4 instanceof LetvBackActivity) {
            ((LetvBackActivity) this.loginCallback.controller.context4).hideLoadingDialog();
        }
        PageCommonResponse resp = null;
        // Result 0 with a PageCommonResponse counts as success; anything else shows the error
        // toast.
        if ((result == 0) && (data instanceof PageCommonResponse)) {
            resp = (PageCommonResponse) data;
            if (resp.getData() != null) {
                this.loginCallback.controller.subscribeManager.setRecords(resp.getData());
                Logger.log("MySuperLivePagerAdapter",
                        "http load SubscribeRecord success : size=" + this.loginCallback.controller.subscribeManager.getCount());
                if (this.loginCallback.controller.authShown) {
                    // Passes false here, where CoverClickListener passes true for a direct tap.
                    this.loginCallback.controller.toggleSubscribe(
                            this.loginCallback.channelInfo, this.loginCallback.holder, false);
                } else {
                    this.loginCallback.controller.updateSubscribeState(
                            this.loginCallback.channelInfo, this.loginCallback.holder);
                }
            } else {
                LeToast.makeText(AppContext.getContext(), R.string.common_server_error).showToast();
            }
        } else {
            LeToast.makeText(AppContext.getContext(), R.string.common_server_error).showToast();
        }
        // Cleared on every outcome so a later records load that did not come from a login only
        // updates the state instead of toggling it.
        this.loginCallback.controller.authShown = false;
    }
}
