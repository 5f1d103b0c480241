/*
 * Stand-in for the outside push app (package com.stv.stvpush), a host program that can't be had
 * here: its StvPushService takes ACTION_SERVICE_PUSH commands. Register gives the app a
 * registration id (the same one again for the same package and app id), bind / unbind keep or drop
 * the user token of a registered app; each is answered with an ACTION_RECEIVE_PUSH_COMMAND
 * broadcast {value_command, value_result (0 = done), value_regid, value_error_info}. deliver()
 * sends a pushed message to a registered app as ACTION_RECEIVE_PUSH_MESSAGE.
 */
package com.stv.stvpush.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StvPushService extends Service {
    /** Registration ids by package. */
    static final Map<String, String> regIds = new ConcurrentHashMap<String, String>();
    /** Bound user tokens by package. */
    public static final Map<String, String> users = new ConcurrentHashMap<String, String>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String command = intent == null ? null : intent.getStringExtra("extra_push");
        String pkg = command == null ? null : intent.getStringExtra("pkg");
        String error = null;
        String regId = null;
        if ("com.stv.stvpush.EXTRA_VALUE_REGISTER".equals(command)) {
            String appId = intent.getStringExtra("app_id");
            if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(intent.getStringExtra("app_key"))) {
                error = "pkg, app_id and app_key are required";
            } else {
                regId = regIds.get(pkg + "/" + appId);
                if (regId == null) {
                    regId = UUID.nameUUIDFromBytes((pkg + "/" + appId).getBytes()).toString();
                    regIds.put(pkg + "/" + appId, regId);
                    regIds.put(pkg, regId);
                }
            }
        } else if ("com.stv.stvpush.EXTRA_VALUE_BIND_USER".equals(command)
                || "com.stv.stvpush.EXTRA_VALUE_UNBIND_USER".equals(command)) {
            String token = intent.getStringExtra("token");
            if (pkg == null || !regIds.containsKey(pkg)) {
                error = "app not registered";
            } else if (command.endsWith("UNBIND_USER")) {
                users.remove(pkg);
            } else if (TextUtils.isEmpty(token)) {
                error = "token can't be null";
            } else {
                users.put(pkg, token);
            }
        } else {
            // other commands (message counts) need no answer
            return START_NOT_STICKY;
        }
        Intent answer = new Intent("com.stv.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
        answer.addCategory(pkg);
        answer.setPackage(pkg);
        answer.putExtra("value_command", command);
        answer.putExtra("value_result", error == null ? 0 : 2040);
        answer.putExtra("value_regid", regId);
        answer.putExtra("value_error_info", error);
        sendBroadcast(answer);
        return START_NOT_STICKY;
    }

    /** Sends a message to a registered app; false when the package is not registered. */
    public static boolean deliver(Context context, String pkg, long msgId, int msgType, String message) {
        if (!regIds.containsKey(pkg)) {
            return false;
        }
        Intent intent = new Intent("com.stv.stvpush.ACTION_RECEIVE_PUSH_MESSAGE");
        intent.addCategory(pkg);
        intent.setPackage(pkg);
        intent.putExtra("value_message", message);
        intent.putExtra("value_message_id", msgId);
        intent.putExtra("msg_type", msgType);
        context.sendBroadcast(intent);
        return true;
    }
}
