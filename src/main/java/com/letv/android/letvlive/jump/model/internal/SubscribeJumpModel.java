/*
 * Holds the id and display name of a category for a jump to SubscribeActivity, which the
 * constructor sets as the target; the fields are plain values with no checks, so either may be
 * null until set.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.subscribe.activity.SubscribeActivity;

public class SubscribeJumpModel extends BaseJumpModel {
    private static final long serialVersionUID = 1L;

    private String categoryId;

    private String categoryName;

    /**
     * Targets SubscribeActivity with the category it lists.
     */
    public SubscribeJumpModel() {
        setWhichActivity(SubscribeActivity.class);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
