/*
 * Process-wide entry point that starts and binds the push service once and sends messages through
 * MessageSender. The first getInstance call does all setup; PushServiceConnection later fills
 * pushService, which SendTask reads.
 */
package com.letv.push.client;

import android.content.Context;
import android.content.ServiceConnection;

import com.letv.push.aidl.IPushService;
import com.letv.push.callback.ResultFilter;
import com.letv.push.util.PreferencesManager;
import com.letv.push.util.PushServiceHelper;

public final class PushClient {
    private static PushClient instance = null;

    private final MessageSender messageSender;
    public Context context;
    public ServiceConnection serviceConnection;
    public IPushService pushService;

    private PushClient(Context ctx) {
        // A null context leaves context null, and that null is passed to every later setup call.
        if (ctx != null) {
            this.context = ctx.getApplicationContext();
        }
        messageSender = new MessageSender(this.context);
        PreferencesManager.createInstance(this.context);
        serviceConnection = new PushServiceConnection(this);
        PushServiceHelper.startPushService(this.context);
        PushServiceHelper.bindPushService(this.context, this.serviceConnection);
    }

    /**
     * 单例模式
     */
    public static synchronized PushClient getInstance(Context ctx) {
        // Only the first context matters; later calls return the existing client whatever context
        // they pass.
        if (instance == null) {
            instance = new PushClient(ctx);
        }
        return instance;
    }

    /**
     * send message
     */
    public final void sendMessage(Context context, final String text, final String title,
            final String customId,
            final int additionalData, ResultFilter resultFilter) {
        PushServiceHelper.logger.info("sendMessage:" + text + ",toSessionId:" + additionalData);
        // buildAndSend uses the context passed here, not the one stored in messageSender.
        this.messageSender.buildAndSend(context, text, title, customId, additionalData, resultFilter);
    }

}
