/*
 * Handles the FetchProgramListRequest sent by loadNext. Type 3 gives status 5, and any other
 * non-zero type, a bean that is not a CommonResponse, or null data gives status 3. On success the
 * response data is read as a single ProgramItemList. It is merged with nextPage true, so new items
 * are appended after the cached tail, skipping those up to the matching tail id.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ProgramItem;
import com.letv.android.letvlive.model.ProgramItemList;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

import java.util.List;

/**
 * 往后加载节目单的回调
 *
 */
final class ProgramNextPageCallback implements TaskCallBack {
    final ChannelProgramManager manager;
    final ProgramListListener listener;

    ProgramNextPageCallback(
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
        } else if (bean instanceof CommonResponse) {
            CommonResponse responseBean = (CommonResponse) bean;
            if (responseBean != null && responseBean.getData() != null) {
                List<ProgramItem> list = ((ProgramItemList) responseBean
                        .getData()).getPrograms();
                ChannelProgramManager.mergeData(manager, list, true, listener);
            } else {
                ChannelProgramManager.notifyStatus(listener, 3);
            }
        } else {
            ChannelProgramManager.notifyStatus(listener, 3);
        }
    }
}
