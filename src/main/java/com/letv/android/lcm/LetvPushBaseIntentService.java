/*
 * Base service that apps subclass to receive push deliveries. Each intent first sends a count
 * report back to the push service. For received push messages, type 1 becomes a notification and
 * any other type passes the raw text to handlePushMessage. Notifications with an icon URI are
 * completed later by IconLoadTask and MessageHandler, and the wake lock taken for the intent is
 * released on every exit.
 */
package com.letv.android.lcm;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.android.lcm.push.NotificationHelper;
import com.letv.android.lcm.push.PushMessage;
import com.letv.android.lcm.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LetvPushBaseIntentService extends IntentService {

  /**
   * Built together with the service object, so the handler is bound to the looper of the thread
   * that constructs the service, not the worker thread that runs onHandleIntent.
   */
  private MessageHandler handler = new MessageHandler(this);

  public LetvPushBaseIntentService(String name) {
    super(name);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Getting the singleton here means its command-result receiver is registered as soon as this
    // service starts.
    pushManager=PushManager.getInstance(this);
  }
  
  PushManager pushManager;
  /**
   * Hook for messages that are not notifications. The default does nothing, so subclasses override
   * it to act on the raw message text.
   */
  protected void handlePushMessage(Context context, String message) {

  }

  @Override
  protected final void onHandleIntent(Intent intent) {
    String action = intent.getAction();
    String message = intent.getStringExtra("value_message");
    long messageId = intent.getLongExtra("value_message_id", 0);
    // When msg_type is absent it defaults to 2, so such messages go to handlePushMessage instead
    // of the notification path.
    int messageType=intent.getIntExtra("msg_type", 2);
   
    ComponentName componentname=new ComponentName("com.stv.stvpush", "com.stv.stvpush.service.StvPushService");
    Intent mIntent = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
		mIntent.setComponent(componentname);
		mIntent.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_COUNTMESSAGE");
		mIntent.putExtra("pkg", this.getPackageName());
		mIntent.putExtra("msg_id", messageId);
		mIntent.putExtra("msg_type", messageType);
		mIntent.putExtra("sdk_version", 1500);
		// Sent for every intent, before the action is checked, so the count report goes out even
		// for actions this method otherwise ignores.
		startService(mIntent);
		
    
    Logger.debug("Receive messageId: " + messageId + "  message: " + message);

    try {
    if ("com.stv.stvpush.ACTION_RECEIVE_PUSH_MESSAGE".equals(action)) {
    	Logger.info("msgType :"+messageType);
    	// type 1 is a notification message
    	if (messageType==1) {
    		try {
				JSONObject json=new JSONObject(message);
				// The foreground check runs only when notify_foreground is 0. An absent key
				// defaults to 1, which skips the check and always builds the notification.
				int isfore=json.optInt("notify_foreground", 1);
				if (isfore==0) {
					String packageName =this.getPackageName();
			        ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
			        java.util.List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
			        // Looks at the top activity of the most recent task. A null or empty task list
			        // counts as not in foreground.
			        ComponentName topName = (tasks == null || tasks.isEmpty()) ? null : tasks.get(0).topActivity;
			        String appName = topName == null ? null : topName.getPackageName();
			        boolean isAppOnForeground=false;
		        	if (!TextUtils.isEmpty(appName)&&appName.equals(packageName)) {
		        		isAppOnForeground=true;
	        		}
		        	if (isAppOnForeground) {
		        		Logger.debug("The app is running foreground, not send notice");
						return;
					}
				}
				
		    	PushMessage pushMessage= NotificationHelper.getInstance().parseNotification(messageId, message);
		    	if (pushMessage!=null) {
		    		// A null or blank icon URI, such as "  ", shows the notification at once.
		    		// Otherwise the icon is fetched on a new thread and MessageHandler shows the
		    		// notification afterwards.
		    		if (pushMessage.getIconUri()==null||"".equals(pushMessage.getIconUri().trim())) {
						NotificationHelper.showNotification(this,pushMessage);
					}else {
						Thread mThread = new Thread(new IconLoadTask(pushMessage,handler));
						mThread.start();
					}
				}
		    	
			} catch (JSONException e) {
	    		Logger.logError("parse the notification info error!");
			}
		}else {
			handlePushMessage(this, message);
		}
 
      
    }
    } finally {
    // Runs on every exit, including the early return for a foreground app and any exception, so
    // the wake lock held for this intent is released.
    LetvPushWakefulReceiver.releaseWakeLock(intent);
    }
  }
}
