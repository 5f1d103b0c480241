/*
 * Jump data that opens InstallTipsActivity with the absolute path of a file to install, plus the
 * inherited request code.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.update.activity.InstallTipsActivity;

/**
 * 安装提示页面的跳转实体类
 */
public class SilentInstallJumpModel extends BaseJumpModelForResult {

    private static final long serialVersionUID = 2215346284489597133L;

    private String fileAbsolutePath;

    public SilentInstallJumpModel() {
        setWhichActivity(InstallTipsActivity.class);
    }

    /**
     * Null until setFileAbsolutePath is called; nothing here checks that the path exists.
     */
    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }


}
