/*
 * Writes the outcome of the home channel list request into the BaseFetchResultWrap that
 * HomeDataProvider.fetchFromNetwork returned. Success needs status code 0, a non-null response
 * object and non-null data. Only then are the data, the success flag and the fetch time set. Every
 * branch records the status, message and error code as BackFlags.
 */
package com.letv.android.letvlive.home;

import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.util.dataprovider.BackFlags;
import com.letv.android.letvlive.util.dataprovider.model.BaseFetchResultWrap;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.http.bean.CommonResponse;

final class HomeFetchCallback implements TaskCallBack {

    /** 宿主 **/
    final HomeDataProvider owner;

    final BaseFetchResultWrap<HomeBaseStruct> result;

    HomeFetchCallback(final HomeDataProvider owner, final BaseFetchResultWrap<HomeBaseStruct> result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void callback(final int statusCode, final String message, final String errorCode,
                         final Object data) {
        if (statusCode == 0 && data != null) {
            CommonResponse<HomeBaseStruct> rsp = (CommonResponse<HomeBaseStruct>) data;
            // Status 0 with a response whose getData() is null still counts as a failure; data and
            // data_time are then left as they were.
            if (rsp != null && rsp.getData() != null) {
                result.setData(rsp.getData());
                result.setSuccess(true);
                result.setData_time(StartupTasks.getCurrentTime());
                result.setBack_flags(new BackFlags(statusCode, message, errorCode));
            }else{
                result.setSuccess(false);
                result.setBack_flags(new BackFlags(statusCode, message, errorCode));
            }
        } else {
            result.setSuccess(false);
            result.setBack_flags(new BackFlags(statusCode, message, errorCode));
        }
    }
}
