/*
 * Listens for payment result broadcasts. When a successful purchase matches the screening of the
 * layout's current program, it refreshes the layout. It then subscribes to the channel if the user
 * is logged in, the network is available and the channel is not yet subscribed.
 */
package com.letv.android.letvlive.player.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.login.LoginManager;

final class PayResultReceiver extends BroadcastReceiver {

    private final OnAuthPayLayout layout;

    PayResultReceiver(final OnAuthPayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final int status = intent.getIntExtra("pay_result", -1);
        final int type = intent.getIntExtra("purchase_type", -1);
        final String productId = intent.getStringExtra("product_id");
        // Only status 1 together with purchase type 4 is handled; missing extras default to -1 and
        // are ignored.
        if (status == 1 && type == 4) {
            if (layout.channelInfo != null && layout.channelInfo.cur != null
                    && layout.channelInfo.cur.screenings != null) {
                final String screenings = layout.channelInfo.cur.screenings;
                // The product id must equal the current screening id, and a null product id never
                // matches.
                if (screenings.equals(productId)) {
                    layout.logger.debug("PayReveicer, pay success and reOnAuth, screenings=" + screenings);
                    layout.refresh();
                    layout.logger.debug("mChannelInfo.channelId = " + layout.channelInfo.channelId + ", channelId = "+layout.liveId);
                    // Each failed precondition is only logged, and the subscription is skipped
                    // rather than retried.
                    if (!LoginManager.isLoggedIn()) {
                        layout.logger.debug("add subscribe failure : need login");

                    } else if (!NetworkUtils.isNetworkAvailable()) {
                        layout.logger.debug("add subscribe failure : no network");
                    } else if (!SubscribeManager.getInstance().isSubscribed(layout.channelInfo.channelId)) {
                        OnAuthPayLayout.subscribe(layout, layout.channelInfo.channelId);
                    }
                }
            }
        }
    }
}
