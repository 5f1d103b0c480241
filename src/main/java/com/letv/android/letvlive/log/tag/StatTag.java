/*
 * Log categories: each constant carries a fixed string returned through the LogTag interface. Code
 * passes a constant to Logger.log, as HomeDataRefresher does with UpdateHomeData, to group related
 * log lines.
 */
package com.letv.android.letvlive.log.tag;

import com.letv.mobile.core.log.tag.LogTag;

/**
 * 此StatTag中规定了项目所有的log分类，新加log后，请在此添加新的tag<br>
 *
 * 注意:tag值是由一串随机字符唯一决定的<br>
 * 对log进行分类，目的是为了方便统计特定分类的log<br>
 *
 * @see LogTag
 */
public enum StatTag implements LogTag {
    StartProcess("3528f82e2831f57f"), // APP启动
    JumpIn("69f9de35b342c23c"), // 导入Activity
    JumpOut("616569e81721e20f"), // 导出Activity
    PlayerActivity("e3b937d0c4c8a38a"),// PlayerActivity
    Danmaku("616569e81721e50f"),// 弹幕相关log
    UpdateHomeData("42ae868b1d516bb4"),
    UpdateProcess("1dfa992614faed96"),
    PushProcess("54359811f1fb9ce9"),
    DataProvider("a403b795b3c741cb"),
    LiveActivity("c88b3aaf164dd570"),
    PhoneStateReceiver("5efadd7748ea5182"),
    HomeInsertCategoryDataProvider("2e50de212fd26d45"),
    BootReceiver("311513aceaeddd79"),
    ProtectedAppService("0b3644be0bdcd7fb"),
    CdeStateManager("6602a4a6be9912a5"),
    CdeStateSVManager("501095f518eede2e"),
    DownloadManager("89c3d58aac60040d");

    /**
     * Set once by the constructor; nothing in the enum reassigns it.
     */
    private String value;

    StatTag(String value) {
        this.value = value;
    }

    /**
     * 获取标签的值
     *
     * @return 标签的值，值必须要唯一
     */
    @Override
    public final String getValue() {
        return value;
    }
}
