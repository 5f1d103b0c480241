/*
 * Builds an explicit Intent for a fixed activity in another package and marks it with the extra
 * isfrom set to "3". It starts from the base class's Intent, so only the component and this extra
 * are set.
 */
package com.letv.android.letvlive.jump.model.out;

import android.content.ComponentName;
import android.content.Intent;

public class MobileNetGetJumpOutModel extends BaseJumpOutModel {

    private final String FROM_KEY = "isfrom";
    private final String FROM_VALUE = "3";

    @Override
    public Intent getLaunchIntent() {
        final Intent intent = super.getLaunchIntent();

        ComponentName cn = new ComponentName("com.letv.android.freeflow",
                "com.letv.android.freeflow.activity.FlowMainActivity");
        intent.setComponent(cn);

        intent.putExtra(FROM_KEY, FROM_VALUE);
        return intent;
    }
}
