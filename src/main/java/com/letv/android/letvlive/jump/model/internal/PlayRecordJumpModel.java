/*
 * Jump data for PlayRecordActivity, with no fields beyond the base ones.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.playrecord.PlayRecordActivity;

/**
 * 播放记录页面的跳转实体类
 */
public class PlayRecordJumpModel extends BaseJumpModel {

    private static final long serialVersionUID = 4242982700147167936L;

    public PlayRecordJumpModel() {
        setWhichActivity(PlayRecordActivity.class);
    }
}
