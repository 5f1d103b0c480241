/*
 * Handles the result of an asynchronous account-info request and, on success, stores the returned
 * member record on the shared LoginModel. A non-zero code, a result that is not a CommonResponse,
 * or a payload that is not MemberInfo each end in the static failure notice.
 */
package com.letv.mobile.login.devicebind;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.listener.LoginListener;
import com.letv.mobile.login.model.MemberInfo;

final class AccountInfoCallback implements TaskCallBack {
    final LoginModel loginModel;
    final LoginListener listener;

    AccountInfoCallback(final LoginModel loginModel) {
        this.loginModel = loginModel;
        this.listener = null;
    }

    /**
     * @see com.letv.mobile.async.TaskCallBack#callback(int,
     *      java.lang.String, java.lang.String, java.lang.Object)
     */
    @Override
    public final void callback(final int code, final String msg,
            final String errorCode, final Object obj) {
        Logger.debug("LetvLoginModel", "GetAccountInfoRequest callback");
        // Zero is the only code treated as success; the early return keeps the type checks below
        // from running on a failed request.
        if (code != 0) {
            Logger.error("LetvLoginModel",
                    "GetAccountInfoRequest callback != CODE_OK");
            LoginModel.notifyFailure();
            return;
        }
        if (!(obj instanceof CommonResponse)) {
            LoginModel.notifyFailure();
        } else {
            final CommonResponse commonResponse = (CommonResponse) obj;
            // A null payload also fails this instanceof test, so it counts as failure instead of
            // reaching the cast and toString below.
            if (!(commonResponse.getData() instanceof MemberInfo)) {
                LoginModel.notifyFailure();
            } else {
                Logger.debug("LetvLoginModel",
                        "GetAccountInfoRequest MemberInfo = "
                                + commonResponse.getData().toString());
                // The member info is stored before success is signalled, so it is already set when
                // notifySuccess runs.
                this.loginModel
                        .setMemberInfo((MemberInfo) commonResponse.getData());
                LoginModel.notifySuccess();
            }
        }
    }
}
