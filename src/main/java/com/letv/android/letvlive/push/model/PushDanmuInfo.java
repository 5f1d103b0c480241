/*
 * Plain holder of one danmu on/off flag, which is false until set.
 */
package com.letv.android.letvlive.push.model;

public class PushDanmuInfo {
    private boolean isOpenDanmu;

    public boolean isOpenDanmu() {
        return isOpenDanmu;
    }

    public void setIsOpenDanmu(boolean isOpenDanmu) {
        this.isOpenDanmu = isOpenDanmu;
    }
}
