/*
 * Carries a source page marker and extra text to SettingActivity for a feedback report; both are
 * set once in the constructor and have no setters.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.setting.SettingActivity;

/**
 * 反馈相关信息实体类
 */
public class BugReportJumpModel extends BaseJumpModel {
    /** 跳转来源 */
    private final String mFromSrc;
    /** 额外信息 */
    private final String mExtraInfo;

    public BugReportJumpModel(String whichPage, String exInfo) {
        setWhichActivity(SettingActivity.class);
        this.mFromSrc = whichPage;
        this.mExtraInfo = exInfo;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }

    /**
     * Returns the whichPage constructor argument, which is separate from the inherited from
     * marker.
     */
    public String getSrcFrom() {
        return mFromSrc;
    }
}
