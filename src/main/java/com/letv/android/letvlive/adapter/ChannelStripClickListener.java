/*
 * Routes a tap on an item in a channel strip. In the first row, each entry is a shortcut whose
 * item type picks the screen it opens. In other rows the item after the last channel opens that
 * category's second-level page, and a channel tap first tries an external jump by recording id;
 * only when that fails does it start the live player with the whole channel list. A tracker event
 * is reported on each path except the first-row shortcuts 0 to 2.
 */
package com.letv.android.letvlive.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.jump.launcher.LivePlayLauncher;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.view.LeToast;
import com.letv.tracker.enums.EventType;

final class ChannelStripClickListener implements ItemClickListener {

    final CategoryRowAdapter owner;
    final int position;
    final CategoryModel model;

    ChannelStripClickListener(CategoryRowAdapter owner, int position, CategoryModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public final void onItemClick(View view, final int itemPosition) {
        // Strip item positions are one-based against channelList, so item 1 is channel 0.
        int channelIndex = itemPosition - 1;//对应data
        if (position == 0) {
            ChannelInfo channelInfo = model.channelList.get(channelIndex);
            switch (channelInfo.getItemType()) {    //根据不同的itemType，跳到不同界面
                case 0:
                    //播放记录
                    JumpLauncher.jumpToPlayRecord(owner.context);
                    break;
                case 1:
                    //收藏
                    JumpLauncher.jumpToCollection(owner.context);
                    break;
                case 2:
                    //预约
                    JumpLauncher.jumpToSubscribe(owner.context, model.categoryId, channelInfo.channelName);
                    break;
                case 3:
                    //关注，跳到我关注的频道
                    // 指定的activity
                    Context context = owner.context;
                    // Targets an activity in another package by explicit component; if it cannot
                    // be started, the exception is caught and a toast shown instead, and the click
                    // is still reported.
                    final Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.letv.android.accountinfo",
                            "com.letv.android.accountinfo.activity.MyConcernTransActivity"));
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LeToast.showLong(R.string.push_toast_10);
                    }
                    // 点击我关注的上报
                    AgnesUtil.reportEvent("4.5", EventType.Click);
                    break;
                default:
                    break;
            }
        } else {
            // An index above the channel count is the trailing footer item CategoryRowAdapter
            // enables; e.g. with 5 channels, itemPosition 6.
            if (itemPosition > model.channelList.size()) {
                //点击加号，跳到频道二级分类页
                AgnesUtil.reportEventWithArgs("1.1.1.3",
                        EventType.Click,
                        TrackerKey.LetvLiveTrackerKey_CID, model.categoryId,
                        TrackerKey.LetvLiveTrackerKey_CName, model.categoryName);
                JumpLauncher.jumpToSecondCategory(owner.context, model.categoryId, model.dataSource, model.categoryName);
            } else {
                ChannelInfo channelInfo = model.channelList.get(channelIndex);
                if (channelInfo != null && !JumpOutLauncher.tryJumpToUri(owner.context, channelInfo.getRecordingId())) {  //点击channel, 不能外跳的情况下，跳到直播播放器
                    LivePlayLauncher.startLivePlay((Activity) owner.context, model.channelList, channelIndex, null);
                    AgnesUtil.reportEventWithArgs("1.1.1",
                            EventType.Click,
                            TrackerKey.LetvLiveTrackerKey_CID, channelInfo.getReportCid(),
                            TrackerKey.LetvLiveTrackerKey_LiveID, channelInfo.channelId,
                            TrackerKey.LetvLiveTrackerKey_PName, channelInfo.channelName);
                } else if (channelInfo != null) {
                    //已外跳的情况下，只上报
                    AgnesUtil.reportEventWithArgs("1.1.1.7",
                            EventType.Click,
                            TrackerKey.LetvLiveTrackerKey_CID, channelInfo.getReportCid(),
                            TrackerKey.LetvLiveTrackerKey_VodProgramID, channelInfo.getRecordingId(),
                            TrackerKey.LetvLiveTrackerKey_PName, channelInfo.channelName);
                }
            }
        }
    }
}
