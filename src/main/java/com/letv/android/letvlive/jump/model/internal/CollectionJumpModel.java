/*
 * Jump data for CollectionActivity; it adds nothing beyond the base fields and the inherited
 * request code.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.collection.activity.CollectionActivity;

/**
 * 收藏页面的跳转实体类
 */
public class CollectionJumpModel extends BaseJumpModelForResult {
    private static final long serialVersionUID = 2215346284489597133L;

    public CollectionJumpModel() {
        setWhichActivity(CollectionActivity.class);
    }
}
