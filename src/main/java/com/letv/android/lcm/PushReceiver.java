/*
 * Receiver that PushManager registers for command-result broadcasts. It reads the command name and
 * the integer result from the extras and calls the matching PushManager method. Unknown command
 * names and intents without extras are ignored.
 */
package com.letv.android.lcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.android.lcm.util.Logger;

final class PushReceiver extends BroadcastReceiver {
  final PushManager manager;
  
  PushReceiver(PushManager manager){
    this.manager=manager;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Intents without extras are dropped, because both the command name and the result are carried
    // there.
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      // Logs every extra, including any error text and ids the service sends back.
      for (String s : bundle.keySet()) {
        Logger.debug("onReceive:key=" + s + ",value=" + bundle.get(s));
      }

      String commandName = bundle.getString("value_command");
      // -2 is used when the result extra is absent. Because it is non-zero, the handlers then read
      // value_error_info.
      int result = bundle.getInt("value_result", -2);
      // Both register command variants share one handler. Further down, bind and unbind results
      // both go to onBindUserResult, which fills the waiter that bindUser and unbindUser both
      // return from.
      if ("com.stv.stvpush.EXTRA_VALUE_REGISTER"
          .equals(commandName) || "com.stv.stvpush.EXTRA_VALUE_REGISTER2"
          .equals(commandName)) {
        //register result
        manager.onRegisterResult(bundle, result);
      } else if ("com.stv.stvpush.EXTRA_VALUE_UNREGISTER"
          .equals(commandName) || "com.stv.stvpush.EXTRA_VALUE_UNREGISTER2"
          .equals(commandName)) {
        //UNREGISTER result
        manager.onUnregisterResult(bundle, result);
      } else if ("com.stv.stvpush.EXTRA_VALUE_BIND_USER"
          .equals(commandName) || "com.stv.stvpush.EXTRA_VALUE_UNBIND_USER"
          .equals(commandName)) {
        //bind_USER result
        manager.onBindUserResult(bundle, result);
      } else if ("com.stv.stvpush.EXTRA_VALUE_SUBSCRIBE"
          .equals(commandName)) {
        //subscribe result
        manager.onSubscribeResult(bundle, result);
      } else if ("com.stv.stvpush.EXTRA_VALUE_UNSUBSCRIBE"
          .equals(commandName)) {
        //unsubscribe result
        manager.onUnsubscribeResult(bundle, result);
      } else if ("com.stv.stvpush.EXTRA_VALUE_QUERY_TOPIC"
          .equals(commandName)) {
        //QUERY_TOPIC result
        manager.onQueryTopicResult(bundle, result);
      } else if ("com.stv.stvpush.EXTRA_VALUE_TIMEPUSH".equals(commandName)){
    	manager.onTimePush();
      }else if ("com.stv.stvpush.EXTRA_VALUE_PAUSE".equals(commandName)) {
        // Pause, resume and app-state results go through PushManager to the client's matching
        // waiters.
        manager.onPauseResult(bundle, result);
      }else if ("com.stv.stvpush.EXTRA_VALUE_RESUME".equals(commandName)) {
        manager.onResumeResult(bundle, result);
      }else if("com.stv.stvpush.EXTRA_VALUE_GET_APP_STATE".equals(commandName)){
        manager.onAppStateResult(bundle, result);
      }
    }
  }
}
