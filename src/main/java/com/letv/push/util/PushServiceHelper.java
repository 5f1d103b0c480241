/*
 * Provides static helpers for the push SDK: the shared logger, finding and starting or binding the
 * push service by its action, and delivering a push message to a target app. The service lookup
 * asks the package manager for services handling "com.letv.push.service" and turns the first match
 * into an explicit intent; start and bind do nothing when there is no match. sendMessageToApp puts
 * a message's data into a broadcast limited to the target package, using the action and extras
 * that LetvPushBaseIntentService reads.
 */
package com.letv.push.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.letv.push.log.PushLogger;
import com.letv.push.proto.PushMessage;

import java.util.List;

public final class PushServiceHelper {
    public static PushLogger logger = new PushLogger("LetvPushSdk");
    
    private static Intent resolveServiceIntent(Context context, Intent intentService) {
        Intent outintent = null;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveIntList = pm.queryIntentServices(intentService, 0);
        ResolveInfo resolveInfo = null;
        if (resolveIntList != null && !resolveIntList.isEmpty()) {
            // When several apps handle the action, the first entry in the package manager's list
            // is used.
            resolveInfo = resolveIntList.get(0);
            String packageName = resolveInfo.serviceInfo.packageName;
            String className = resolveInfo.serviceInfo.name;
            ComponentName compName = new ComponentName(packageName, className);
            // Copying the intent keeps the action, and setting the component makes it explicit, so
            // the system starts that exact service.
            outintent = new Intent(intentService);
            outintent.setComponent(compName);
        }
        return outintent;
    }

    public static void startPushService(Context ctx) {
        Intent intent = new Intent();
        intent.setAction("com.letv.push.service");
        
        // The service is resolved twice, once to check for a match and once to build the intent,
        // so the package manager is queried twice.
        if (resolveServiceIntent(ctx, intent) != null) {
            Intent bindIntent = new Intent(resolveServiceIntent(ctx, intent));
            ctx.startService(bindIntent);
        }
    }

    public static void bindPushService(Context context, ServiceConnection serviceConnection) {
        Intent intent = new Intent();
        intent.setAction("com.letv.push.service");

        Intent serviceIntent = resolveServiceIntent(context, intent);
        if (serviceIntent == null) {
            return;
        }
        Intent bindIntent = new Intent(serviceIntent);
        context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    
    public static void sendMessageToApp(final PushMessage msginfo, final Context context, String type) {
		logger.debug("send msg to app");
		if (msginfo != null) {
			logger.debug("send msginfo>>" + msginfo.toString());
			String msg = msginfo.getBody().getData();
			logger.debug("send msginfo data>>"+msg);
			String packageName = msginfo.getPackageName();
			isAppInstalled(packageName, context);
			Intent intent = new Intent();
			intent.setAction("com.letv.android.push.RECEIVE_MESSAGE");
			logger.info("packageName>>" + packageName + ">>msg>>" + msg);
			// The package name is also added as a category, so receivers must match both the
			// action and this category.
			intent.addCategory(packageName);
			// Checked after addCategory but before setPackage, so a null or empty package logs a
			// message and returns without broadcasting.
			if (packageName == null || "".equals(packageName)) {
				logger.debug("no target package, msg not sent");
				return;
			}
			// setPackage limits delivery to receivers inside the target app.
			intent.setPackage(packageName);
			intent.putExtra("msg_type", type);
			intent.putExtra("msg", msg);
			context.sendBroadcast(intent);
			logger.debug("send msg sendbroadcast");
		}
	}
    
    private static boolean isAppInstalled(String packageName, Context context) {
		boolean installed = false;
		if (packageName != null && !"".equals(packageName)) {
			try {
				// GET_UNINSTALLED_PACKAGES also finds apps removed with their data kept;
				// NameNotFoundException leaves the result false.
				context.getPackageManager().getApplicationInfo(packageName,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}
		}
		return installed;
	}
}
