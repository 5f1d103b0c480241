/*
 * Handles one of the recommend-update drawer buttons. It sets the drawer lock mode, closes the
 * drawer over the content layout, has the owner's callback hide loading and reports a click, and
 * it installs nothing.
 */
package com.letv.android.letvlive.update;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.letv.tracker.enums.EventType;
import com.letv.android.letvlive.tracker.AgnesUtil;

final class RecommendCancelClickListener implements View.OnClickListener {
    final UpdateDialog owner;

    RecommendCancelClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        owner.activity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        owner.activity.getDrawerLayout().closeDrawer(owner.contentLayout);
        owner.notifyCallback();
        AgnesUtil.reportEvent("0.1.2", EventType.Click);
    }
}
