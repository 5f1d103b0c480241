/*
 * Jump data for CaptureShareActivity that carries two ids and a title for sharing a screen
 * capture.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.capturescreen.CaptureShareActivity;
import com.letv.mobile.core.util.StringUtils2;

/**
 *  截屏分享到Activity跳转实体类
 */
public class CaptureShareJumpModel extends BaseJumpModel {
    private String mAid;
    private String mVid;
    private String mShareTitle;
    public CaptureShareJumpModel() {
        setWhichActivity(CaptureShareActivity.class);
    }
    public String getAid() {
        return mAid;
    }
    public String getShareTitle() {
        // Whatever StringUtils2.isEmpty reports as empty is returned as "" instead of the stored
        // value; the aid and vid getters return their fields as stored.
        return StringUtils2.isEmpty(mShareTitle) ? "" : mShareTitle;
    }
    public String getVid() {
        return mVid;
    }
    public void setAid(String mAid) {
        this.mAid = mAid;
    }
    public void setShareTitle(String mShareTitle) {
        this.mShareTitle = mShareTitle;
    }
    public void setVid(String mVid) {
        this.mVid = mVid;
    }

}
