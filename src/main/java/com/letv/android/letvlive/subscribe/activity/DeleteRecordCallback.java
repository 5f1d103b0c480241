/*
 * After a batch-delete request finishes, this callback first closes the loading dialog and the
 * bottom sheet and leaves edit mode on the owning activity, whatever the outcome. On success it
 * removes the deleted records from the shared subscribe manager's local list, shows a success
 * toast and reports a click event carrying the count. On failure it only shows a failure toast.
 * The record list it holds is the same list the activity passed to the delete request's
 * parameters.
 */
package com.letv.android.letvlive.subscribe.activity;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.tracker.enums.EventType;

import java.util.List;

/**
 * @description 删除预约回调 Package Private 类
 */
final class DeleteRecordCallback implements TaskCallBack {
    final SubscribeActivity activity;
    final List deletedRecords;

    DeleteRecordCallback(final SubscribeActivity activity, final List list) {
        this.activity = activity;
        deletedRecords = list;
    }

    @Override
    public final void callback(final int status, final String message, final String extend, final Object obj) {
        // The teardown runs before the status check, so the screen leaves its deleting state on
        // both success and failure.
        activity.hideLoadingDialog();
        activity.bottomSheet.cancel();
        activity.exitEditMode();
        // Success needs both status 0 and a CommonResponse payload. Any other status, or any other
        // payload type, falls through to the failure toast.
        if (status == 0 && obj instanceof CommonResponse) {
            activity.logger.info("delete multi subscribe success");
            // Only the records captured when the user confirmed are removed, not whatever is
            // selected now.
            activity.subscribeManager.removeLocalRecords(deletedRecords);
            LeToast.show(R.string.delete_reservation_success);
            // The reported number is the size of the deleted list, so deleting 3 selected programs
            // sends 3.
            AgnesUtil.reportEventWithProp("4.2.3", EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_DelProgramNumber, deletedRecords.size());
        } else {
            LeToast.makeText(AppContext.getContext(), R.string.delete_reservation_fail).showToast();
        }
    }
}
