/*
 * Jump data for LiveActivity that names the JumpPage to show there.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.jump.type.JumpPage;

/**
 * 程序主页的跳转实体类
 */
public class HomePageJumpModel extends BaseJumpModel {
    private static final long serialVersionUID = 1L;
    /** 要显示的页面 */
    private JumpPage whichPage;

    public HomePageJumpModel() {
        // Assigns the field directly; LiveActivity is already the base default, so this restates
        // it.
        whichActivity = LiveActivity.class;
    }

    public JumpPage getWhichPage() {
        return whichPage;
    }

    public void setWhichPage(JumpPage whichPage) {
        this.whichPage = whichPage;
    }
}
