/*
 * Receives the GetCurrentProgramsRequest result started by ChannelProgramManager.loadAround and
 * turns it into a merge or a status code. Type 3 maps to status 5, and any other non-zero type
 * maps to status 3. On type 0 the first element of a CommonListResponse's data is read as a
 * ProgramItemList and merged with nextPage false. A missing or empty payload still goes through
 * mergeData as null, so the listener receives status 2 or the cached list rather than an error.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ProgramItem;
import com.letv.android.letvlive.model.ProgramItemList;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonListResponse;

import java.util.List;

/**
 * 刷新节目单的回调
 *
 */
final class ProgramListCallback implements TaskCallBack {
    final ChannelProgramManager manager;
    final ProgramListListener listener;

    ProgramListCallback(
            ChannelProgramManager programListmanager,
            ProgramListListener programListlistener) {
        manager = programListmanager;
        listener = programListlistener;
    }

    @Override
    public final void callback(final int type, final String msg, final String errorCode,
            final Object bean) {
        if(type == 3) {
            ChannelProgramManager.notifyStatus(listener, 5);
        } else if (type != 0) {
            ChannelProgramManager.notifyStatus(listener, 3);
        } else if (bean instanceof CommonListResponse) {
            CommonListResponse responseBean = (CommonListResponse) bean;
            if (responseBean != null && !ChannelProgramManager.isEmpty(responseBean.getData())
                    && responseBean.getData().get(0) != null) {
                List<ProgramItem> list = ((ProgramItemList) responseBean
                        .getData().get(0)).getPrograms();
                ChannelProgramManager.mergeData(manager, list, false, listener);
            } else {
                ChannelProgramManager.mergeData(manager, null, false, listener);
            }
        } else {
            ChannelProgramManager.notifyStatus(listener, 3);
        }
    }
}
