/*
 * Base for models that build the Intent used to launch another app; subclasses start from the
 * empty Intent getLaunchIntent returns.
 */
package com.letv.android.letvlive.jump.model.out;

import android.content.Intent;

public abstract class BaseJumpOutModel {

    /**
     * 确定跳转到哪个APP
     */
    protected String getJumpOutWhichApp() {
        return "";
    }

    /**
     * 获取启动跳出APP的Intent
     *
     * @return intent
     */
    public Intent getLaunchIntent() {
        return new Intent();
    }
}
