/*
 * Jump data that opens MixProgramListActivity for a single program id.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.mixprogramlist.MixProgramListActivity;

/**
 * 综合排期列表的跳转实体类
 */
public class MixProgramListJumpModel extends BaseJumpModel {

    /**
     * The class declares no serialVersionUID, so Java computes one from the class structure.
     */
    private String programId;

    public MixProgramListJumpModel() {
        setWhichActivity(MixProgramListActivity.class);
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
