/*
 * Click listener that forwards every click on its view to the activity's onBackPressed, so the
 * view acts as a back button.
 */
package com.letv.android.letvlive.player;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {

    final PlayerActivity activity;

    BackClickListener2(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
