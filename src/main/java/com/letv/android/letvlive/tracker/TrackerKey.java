/*
 * Names the property keys the app attaches to tracking events. Each constant carries a wire name,
 * which toString returns and which AgnesUtil.reportEventWithArgs writes as the property key.
 */
package com.letv.android.letvlive.tracker;

public enum TrackerKey {
    LetvLiveTrackerKey_CName("cname"),// 频道名称
    LetvLiveTrackerKey_CID("cid"),// 频道id
    LetvLiveTrackerKey_LiveID("liveId"),// 直播id
    LetvLiveTrackerKey_PName("pname"),// 节目名称
    LetvLiveTrackerKey_TagName("tagName"),// 标签名称
    LetvLiveTrackerKey_OldVersion("oldVersion"),// 老版本
    LetvLiveTrackerKey_NewVersion("newVersion"),// 新版本
    LetvLiveTrackerKey_SearchValue("searchValue"),// 搜索内容
    LetvLiveTrackerKey_ContentSource("contentSource"),// 来源
    LetvLiveTrackerKey_Status("status"), // 状态
    LetvLiveTrackerKey_Definition("definition"),// 清晰度
    LetvLiveTrackerKey_FromDefinition("fromDefinition"), // 从清晰度
    LetvLiveTrackerKey_ToDefinition("toDefinition"), // 到清晰度
    LetvLiveTrackerKey_VodProgramName("vodProgramName"),// 点播节目名称
    LetvLiveTrackerKey_VodProgramID("vodProgramId"),// 点播节目id
    LetvLiveTrackerKey_DelProgramNumber("delProgramNumber"), // 删除数量
    LetvLiveTrackerKey_ShareContextBelowPic("shareContextBelowPic"), // 分享面板，文本分享
    LetvLiveTrackerKey_ConcernedWords("concernedWords");

    private final String value;


    TrackerKey(final String value) {
        this.value = value;
    }

    /**
     * Returns the wire name instead of the constant name, so name() is needed to get the Java
     * name. Editing a wire string changes the key that gets reported.
     */
    @Override
    public final String toString() {
        return value;
    }
}
