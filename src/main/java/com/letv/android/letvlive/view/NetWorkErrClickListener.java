/*
 * Click handler on the network error layout that opens the system Settings screen with the owner's
 * context and logs the jump under StatTag.JumpOut.
 */
package com.letv.android.letvlive.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

final class NetWorkErrClickListener implements View.OnClickListener {
    final NetWorkErrLayout owner;

    private NetWorkErrClickListener(NetWorkErrLayout netWorkErrLayout) {
        owner = netWorkErrLayout;
    }

    /**
     * The byte argument is not used. This constructor only forwards to the private one.
     */
    NetWorkErrClickListener(NetWorkErrLayout netWorkErrLayout, byte ignored) {
        this(netWorkErrLayout);
    }

    @Override
    public final void onClick(View v) {
        Context context = owner.context;
        // Any exception from startActivity is caught and logged, so a device with no Settings
        // handler does not crash on the click.
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
            Logger.log(StatTag.JumpOut, "jump out SystemSettingPage ");
        } catch (Exception e) {
            Logger.log(StatTag.JumpOut, "jump out SystemSettingPage Exception");
            e.printStackTrace();
        }
    }
}
