/*
 * Result side of topic operations. PushManager forwards subscribe, unsubscribe and topic-query
 * results here, and each is stored in its own waiter together with the code and, for a non-zero
 * code, the error text. The register, pause and resume callbacks are only logged.
 */
package com.letv.android.lcm;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import com.letv.android.lcm.util.PushServiceChecker;

public final class TopicPushService implements PushResultHandler {
  private final Context context;
  /**
   * Resolved once from PushServiceChecker at construction.
   */
  ComponentName component;

  TopicPushService(Context context) {
    this.context = context;
    component = PushServiceChecker.getServiceComponent();
  }

  private final IntResultWaiter subscribeCallback = new IntResultWaiter();
  private final IntResultWaiter unsubscribeCallback = new IntResultWaiter();
  private final StringResultWaiter topicsCallback = new StringResultWaiter();

  @Override
  public final void onRegisterResult(Bundle bundle, int result) {
    com.letv.android.lcm.util.Logger.debug("onRegisterReceive:result=" + result);
  }

  @Override
  public final void onPauseResult(Bundle bundle, int result) {
    com.letv.android.lcm.util.Logger.debug("onPauseReceive:result=" + result);
  }

  @Override
  public final void onResumeResult(Bundle bundle, int result) {
    com.letv.android.lcm.util.Logger.debug("onResumeReceive:result=" + result);
  }

  @Override
  public final void onSubscribeResult(Bundle bundle, int result) {
    String errorInfo = "";
    if (result != 0) {
      errorInfo = bundle.getString("value_error_info");
    }
    // The regId is read only for the log line below; the waiter receives just the code and the
    // error text.
    String regId = bundle.getString("value_regid");
    this.subscribeCallback.setResult(result, errorInfo);
    com.letv.android.lcm.util.Logger.debug("onSubscribeReceive:regID=" + regId);
  }

  @Override
  public final void onUnsubscribeResult(Bundle bundle, int result) {
    String errorInfo = "";
    if (result != 0) {
      errorInfo = bundle.getString("value_error_info");
    }
    this.unsubscribeCallback.setResult(result, errorInfo);
    com.letv.android.lcm.util.Logger.debug("onUnSubscribeReceive:result="
        + result);
  }

  @Override
  public final void onQueryTopicResult(Bundle bundle, int result) {
    String errorInfo = "";
    if (result != 0) {
      errorInfo = bundle.getString("value_error_info");
    }
    // The waiter receives the single topics string from the bundle whether or not the query
    // succeeded.
    String topics = bundle.getString("topics");
    this.topicsCallback.setResult(topics, result, errorInfo);
    com.letv.android.lcm.util.Logger.debug("onQuerySubscribeReceive:topics="
        + topics);
  }

}
