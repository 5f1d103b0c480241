/*
 * Turns an incoming jump URI into a LivePlayJumpModel for PlayerActivity with launch mode 102. The
 * livetype, channelId and id query values fill the model. fillFromUri then adds from, back and
 * processId and marks the model as a jump. The model is sent as the "jump_model_key" extra.
 * ExternalJumpInActivity passes only the URI, so that path uses the application context.
 */
package com.letv.android.letvlive.jump.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.letv.android.letvlive.jump.model.internal.BaseJumpModel;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.android.letvlive.player.settings.PlayerSettings;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;

/**
 * uri启动器
 * 
 */
public final class LiveUriJumper {

    private static BaseJumpModel fillFromUri(final BaseJumpModel m,
            final Uri jumpUri) {
        // A missing parameter yields null, not the fallback. The catch fallbacks apply only when
        // getQueryParameter throws, which Android does for non-hierarchical URIs.
        try {
            m.setFrom(jumpUri.getQueryParameter("from"));
        } catch (Exception e) {
            m.setFrom("");
        }

        try {
            m.setBack(jumpUri.getQueryParameter("back"));
        } catch (Exception e) {
            m.setBack("0");
        }

        try {
            m.setProcessId(jumpUri.getQueryParameter("processId"));
        } catch (Exception e) {
            m.setProcessId("");
        }

        m.setFromJump(true);

        return m;
    }

    public static void startLivePlay(Uri uri, Context... contexts) {
        LivePlayJumpModel video = new LivePlayJumpModel();
        video.setWhichActivity(PlayerActivity.class);
        video.setLaunchMode(102);

        // isIgnoreMobileNetworkWarning=true marks first play done, as
        // JumpOutLauncher.jumpToMsiteAction requests. A missing or other value leaves the setting
        // unchanged.
        if (uri.getBooleanQueryParameter("isIgnoreMobileNetworkWarning", false)) {
            PlayerSettings.markFirstPlayDone();
        }
        try {
            video.setLiveType(uri.getQueryParameter("livetype"));
        } catch (Exception e) {
            video.setLiveType("");
        }
        try {
            video.setLiveId(uri.getQueryParameter("channelId"));
        } catch (Exception e) {
            video.setLiveId("");
        }
        try {
            video.setNewLiveId(uri.getQueryParameter("id"));
        } catch (Exception e) {
            video.setNewLiveId("");
        }
        fillFromUri(video, uri);

        Context context;
        // The first vararg context is used if present and non-null. With no contexts, or a null
        // first one, the application context is used.
        if (contexts != null && contexts.length > 0 && contexts[0] != null) {
            context = contexts[0];
        } else {
            context = AppContext.getContext();
        }

        final Intent intent = new Intent(context, video.getWhichActivity());
        final Bundle bundle = new Bundle();
        bundle.putSerializable("jump_model_key", video);
        intent.putExtras(bundle);
        // NEW_TASK is added whatever kind of context starts the player.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Logger.log(StatTag.JumpIn,
                "jump to +" + video.getWhichActivity().getSimpleName());
    }
}
