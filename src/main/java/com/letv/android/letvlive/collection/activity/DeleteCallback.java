/*
 * Applies the result of the multi-delete request sent from CollectionActivity. Success means a
 * status of 0 and a CommonResponse whose data has favorite equal to "1". Then the removed records
 * leave the activity's list, the count is reset, the sheet closes and edit mode ends. Any other
 * result only hides the loading dialog and leaves the list, selection and sheet as they were.
 */
package com.letv.android.letvlive.collection.activity;

import com.letv.android.letvlive.collection.model.AddOrDeleteCollectionModel;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.tracker.enums.EventType;

import java.util.List;

/**
 * 删除回调方法
 */
final class DeleteCallback implements TaskCallBack {
    private final CollectionActivity activity;
    /**
     * These are the records selected when the delete was sent; removeAll matches them against the
     * activity's list using equals.
     */
    private final List removedRecords;

    /**
     * 默认构造方法
     *
     * @param activity       所在页面
     * @param removedRecords 删除数据
     */
    DeleteCallback(final CollectionActivity activity, final List removedRecords) {
        this.activity = activity;
        this.removedRecords = removedRecords;
    }

    @Override
    public final void callback(final int status, final String msg, final String infoCode, final Object data) {
        // Runs first so that the dialog shown before the request closes whatever the result.
        this.activity.hideLoadingDialog();
        if (status == 0  && data instanceof CommonResponse) {
            CommonResponse<AddOrDeleteCollectionModel> model = (CommonResponse<AddOrDeleteCollectionModel>) data;
            if (model.getData() != null && "1".equals(model.getData().getFavorite())) {
                this.activity.logger.debug("delete success");
                this.activity.records.removeAll(this.removedRecords);
                // From here totalCount counts only the loaded records, not the server total: 15
                // loaded with 3 deleted gives 12.
                this.activity.totalCount = this.activity.records.size();
                this.activity.adapter.setSelectionCount(this.activity.totalCount);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.bottomSheet.cancel();
                this.activity.exitEditMode();
                AgnesUtil.reportEventWithArgs("4.4.1",
                        EventType.Click, TrackerKey.LetvLiveTrackerKey_DelProgramNumber, this.removedRecords.size());
            }
        }
    }

}
