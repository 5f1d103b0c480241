/*
 * Runs LAN push for the process through one shared instance. start sets up the NSD listeners,
 * advertises this device and begins discovery, in that order. stop undoes these in reverse and
 * empties the registry of found peers. sendMessage fans one command out to every registry entry,
 * and handleMessage turns an incoming connect request into an in-app broadcast.
 */
package com.letv.push.nsd.local;

import android.content.Context;
import android.content.Intent;

import com.letv.push.model.ServiceRecord;
import com.letv.push.nsd.NsdHelper;
import com.letv.push.nsd.ServiceRegistry;
import com.letv.push.util.PushServiceHelper;

import java.util.ArrayList;
import java.util.Random;

import lan.socket.client.SocketClient;
import lan.socket.message.SocketMessage;

/**
 * Local (LAN) push: advertises this device and finds peers with NSD, sends to them over the LAN
 * socket, and hands peers' connect requests to the app.
 */
public final class LocalPushManager {
    private static LocalPushManager instance;

    /**
     * Random id from 0 to Integer.MAX_VALUE - 1, fixed for the life of the instance.
     */
    public final int id = new Random().nextInt(Integer.MAX_VALUE);
    public final ServiceRegistry registry = new ServiceRegistry();
    public final SocketClient client = new SocketClient();
    private final Context context;
    private final NsdHelper nsdHelper;
    private ServiceRecord localService;
    private String appKey;

    private LocalPushManager(Context context) {
        // Keeps the application context, so the process-wide instance holds no activity or
        // service.
        this.context = context.getApplicationContext();
        this.nsdHelper = new NsdHelper(this.context);
    }

    public static synchronized LocalPushManager getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new LocalPushManager(context);
        }
        return instance;
    }

    public final void start() {
        nsdHelper.initListeners();
        nsdHelper.register();
        nsdHelper.discover();
    }

    public final void stop() {
        nsdHelper.stopDiscovery();
        nsdHelper.unregister();
        nsdHelper.clearListeners();
        registry.clear();
    }

    public final void register(String appKey, String appSecret) {
        PushServiceHelper.logger.debug("local register:" + appKey);
        this.appKey = appKey;
    }

    public final void unregister(String appKey, String appSecret) {
        // Clears the key only when it matches the stored one; a null or different key leaves it
        // set.
        if (appKey != null && appKey.equals(this.appKey)) {
            this.appKey = null;
        }
    }

    public final void setLocalService(ServiceRecord sr) {
        this.localService = sr;
    }

    /**
     * Sends to every peer found so far.
     */
    public final void sendMessage(String cmd, byte[] data) {
        // Iterates over a copy of the names, so peers added or removed in the registry during
        // sending do not disturb the loop.
        for (String name : new ArrayList<String>(registry.getServices().keySet())) {
            registry.sendMessage(name, new SocketMessage(cmd, data));
        }
    }

    /**
     * A peer's connect request (a ConnectRequest as JSON) goes to the app like a pushed message.
     */
    public final void handleMessage(String content) {
        Intent intent = new Intent("com.letv.android.push.RECEIVE_MESSAGE");
        // Limiting the broadcast to this app's package keeps other apps from receiving the
        // request.
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg_type", "connect_req_msg");
        intent.putExtra("msg", content);
        context.sendBroadcast(intent);
    }
}
