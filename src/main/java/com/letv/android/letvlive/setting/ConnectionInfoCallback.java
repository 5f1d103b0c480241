/*
 * Handles the result of an asynchronous task: when the code is 0 and the data is a CommonResponse,
 * its payload becomes the bug-report fragment's connection info and the fragment is asked to show
 * it. Other results are ignored.
 */
package com.letv.android.letvlive.setting;

import com.letv.android.letvlive.bugreport.model.ConnectionInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class ConnectionInfoCallback implements TaskCallBack {

    ConnectionInfoCallback(BugReportFragment fg) {
        fragment = fg;
    }

    public final void callback(int code, String s, String s1, Object data) {
        if (code == 0 && data instanceof CommonResponse) {
            CommonResponse commonResp = (CommonResponse) data;
            fragment.connectionInfo = (ConnectionInfo) commonResp.getData();
            BugReportFragment.showConnectionInfo(fragment);
        }
    }

    final BugReportFragment fragment;
}
