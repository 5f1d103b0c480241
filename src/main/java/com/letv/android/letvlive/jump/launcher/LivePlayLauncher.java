/*
 * Opens the live player with a channel list and a starting position. The list is copied into an
 * array inside a LivePlayJumpModel, together with launch mode 100 and the given provider. The
 * model travels as the "jump_model_key" extra. No target is set here, so the model decides which
 * activity opens.
 */
package com.letv.android.letvlive.jump.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.ChannelListProvider;
import com.letv.mobile.core.util.AppContext;

import java.util.List;

/**
 * 播放调起器
 *
 */
public final class LivePlayLauncher {

    public static void startLivePlay(final Activity activity,
            final List<ChannelInfo> channelList,
            final int channelPosition,
            final ChannelListProvider channelProvider) {
        final LivePlayJumpModel livePlay = new LivePlayJumpModel();
        livePlay.setLaunchMode(100);
        // The list must not be null; an empty list gives an empty array. The position is not
        // checked against the array length.
        livePlay.setChannelInfoList(channelList
                .toArray(new ChannelInfo[channelList.size()]));
        livePlay.setPosition(channelPosition);
        livePlay.setProvider(channelProvider);
        Context context = null;
        if (activity == null) {
            context = AppContext.getContext();
        } else {
            context = activity;
        }
        final Intent intent = new Intent(context, livePlay
                .getWhichActivity());
        final Bundle bundle = new Bundle();
        bundle.putSerializable("jump_model_key", livePlay);
        intent.putExtras(bundle);
        try {
            // A given Activity starts the player in its own task. With no activity, the
            // application context starts it, and setFlags sets NEW_TASK.
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
