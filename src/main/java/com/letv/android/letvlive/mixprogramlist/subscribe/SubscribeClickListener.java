/*
 * Click handler for the subscribe and unsubscribe buttons of one channel. A logged-in click picks
 * the action from the view's tag, shows loading on a LetvBackActivity host, sends the remote
 * request with a callback that reads this object's fields, and reports a click event. A click
 * without a logged-in user starts login instead.
 */
package com.letv.android.letvlive.mixprogramlist.subscribe;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.login.LoginManager;
import com.letv.tracker.enums.EventType;

public final class SubscribeClickListener implements View.OnClickListener {

    /**
     * Channel acted on; its channelId goes to the server and its name, id and report category go
     * to tracking.
     */
    ChannelInfo channel;

    Context context;

    /**
     * Told of the new state by SubscribeCallback or UnsubscribeCallback after a successful
     * request.
     */
    SubscribeStateListener listener;

    public SubscribeClickListener(final ChannelInfo pChannel, final Context pContext, final SubscribeStateListener pListener) {
        channel = pChannel;
        context = pContext;
        listener = pListener;
    }

    /**
     * Page ids "11.3" and "11.4" are passed by onClick for subscribe and unsubscribe respectively.
     */
    private void reportTrack(final String pPageId) {
        AgnesUtil.reportEventWithArgs(pPageId, EventType.Click,
                TrackerKey.LetvLiveTrackerKey_PName, channel.channelName,
                TrackerKey.LetvLiveTrackerKey_LiveID, channel.channelId,
                TrackerKey.LetvLiveTrackerKey_CID, channel.getReportCid());
    }

    /**
     * Shows loading only when hosted by a LetvBackActivity. Both result callbacks call
     * postDelayedTask on that same activity.
     */
    private void finishBackActivity() {
        if (context instanceof LetvBackActivity) {
            ((LetvBackActivity) context).showLoading();
        }
    }

    @Override
    public void onClick(final View pView) {
        // A view without a tag carries no action, so the click is ignored.
        if (pView == null || pView.getTag() == null) {
            return;
        }
        if (LoginManager.isLogin()) {
            // The tag must be an Integer holding one of the two button ids; any other Integer
            // falls to default and does nothing.
            switch ((Integer) pView.getTag()) {
                case R.id.btn_subscribe_item:
                    // Loading is shown before the request so the result callback's postDelayedTask
                    // pairs with it.
                    finishBackActivity();
                    // Subscribe passes the application context, while unsubscribe below passes the
                    // stored context.
                    SubscribeManager.getInstance().addRecordRemote(AppContext
                                    .getContext(), channel.channelId,
                            new SubscribeCallback(SubscribeClickListener.this));
                    reportTrack("11.3");
                    break;
                case R.id.btn_unsubscribe_item:
                    finishBackActivity();
                    SubscribeManager.getInstance().deleteRecordRemote(context,
                            channel.channelId, new UnsubscribeCallback(
                                    SubscribeClickListener.this));
                    reportTrack("11.4");
                    break;
                default:
                    break;
            }

        } else {
            // Requires context to be an Activity; the cast throws ClassCastException otherwise.
            LoginManager.login((Activity) context,
                    new AccountLoginCallback(SubscribeClickListener.this));
        }
    }

}
