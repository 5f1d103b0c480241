/*
 * Process-wide entry point of the push SDK. The singleton keeps the application context, checks
 * the app's push receiver permission, and registers a PushReceiver for command results addressed
 * to this package. Requests such as register and bindUser go to a PushServiceClient. The result
 * callbacks that the receiver invokes are routed to that client, or to a TopicPushService for
 * topic commands.
 */
package com.letv.android.lcm;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionInfo;
import android.os.Bundle;

import com.letv.android.lcm.util.Logger;

public final class PushManager {
  private IPushService service;
  /**
   * Shared instance, created on the first successful getInstance call and kept from then on.
   */
  private static PushManager instance;

  private PushCallback callback;
  private Context context;
  /**
   * Set by the constructor, so it holds the app's package name only after getInstance has
   * succeeded once.
   */
  public static String packageName;

  private PushManager(Context context) {
    // Keeps the application context, so the singleton does not hold on to whichever activity or
    // service first called getInstance.
    this.context = context.getApplicationContext();
    packageName = this.context.getPackageName();
    this.service = new PushServiceClient(this.context);
    this.topicService = new TopicPushService(this.context);
    // Only NameNotFoundException is caught here. A SecurityException from checkPermission
    // propagates out of getInstance before the receiver is registered, and it leaves instance
    // null, so the next call tries again.
    try {
      checkPermission();
    } catch (NameNotFoundException e) {
      Logger.logError("Can't find the permission.");
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.stv.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
    // The category limits the filter, so a broadcast tagged with another package's name as its
    // category does not match it.
    filter.addCategory(this.context.getPackageName());
    this.context.registerReceiver(new PushReceiver(this), filter);
  }

  /**
   * Synchronized, so concurrent first calls construct only one manager and register only one
   * receiver.
   */
  public static synchronized PushManager getInstance(Context context) {
    if (instance == null) {
      instance = new PushManager(context);
    }
    return instance;
  }

  /**
   * The app must both declare and request <pkg>.permission.PUSH_RECEIVER. For example,
   * com.example.tv needs com.example.tv.permission.PUSH_RECEIVER in both its defined and its
   * requested permissions; otherwise a SecurityException is thrown.
   */
  private void checkPermission() throws NameNotFoundException {
    PackageManager pm = context.getPackageManager();
    String pkgName = context.getPackageName();
  int flags = PackageManager.GET_PERMISSIONS;
    PackageInfo info = pm.getPackageInfo(pkgName, flags);
    PermissionInfo[] receivePermissions = info.permissions;
    boolean permissionDebugEnabled = false;
    String permissionDebug = pkgName
        + ".permission.PUSH_RECEIVER";
    if (receivePermissions != null) {
      for (PermissionInfo p : receivePermissions) {
        if (permissionDebug.equals(p.name)) {
          permissionDebugEnabled = true;
          break;
        }
      }
    }
    if (permissionDebugEnabled) {
      String[] usesPermissions = info.requestedPermissions;
      if (usesPermissions != null) {
        for (String p : usesPermissions) {
          if (permissionDebug.equals(p)) {
            return;
          }
        }
      }
    }
    throw new SecurityException("Permission denied (missing "
        + permissionDebug + " permission?)");
  }

  public final String register(String appId, String appKey)
      throws PushException {
    if(service==null){
      service = new PushServiceClient(context);
    }
    // Returns whatever the client's register yields. The matching onRegisterResult comes in
    // separately, through PushReceiver.
    return service.register(appId, appKey);
  }

  public final void onRegisterResult(Bundle bundle, int result) {
    if(service==null){
      service = new PushServiceClient(context);
    }
    service.onRegisterResult(bundle, result);
  }

  public final boolean unbindUser() throws PushException {
    if(service==null){
      service = new PushServiceClient(context);
    }
    return service.unbindUser();
  }

  public final boolean bindUser(String token) throws PushException {
    if(service==null){
      service = new PushServiceClient(context);
    }
    return service.bindUser(token);
  }

  public final void onTimePush() {
    PushCallback callback = PushManager.this.callback;
  }

  public final void onPauseResult(Bundle bundle, int result) {
    if(service==null){
      service = new PushServiceClient(context);
    }
    service.onPauseResult(bundle, result);
  }

  public final void onResumeResult(Bundle bundle, int result) {
    if(service==null){
      service = new PushServiceClient(context);
    }
    service.onResumeResult(bundle, result);
  }

  public final void onAppStateResult(Bundle bundle, int result) {
    if(service==null){
      service = new PushServiceClient(context);
    }
    service.onAppStateResult(bundle, result);
  }

  // onUnregisterResult
  public final void onUnregisterResult(Bundle bundle, int result) {
    if(service==null){
      service = new PushServiceClient(context);
    }
    service.onUnregisterResult(bundle, result);
  }

  // onBindUserResult
  public final void onBindUserResult(Bundle bundle, int result) {
    if(service==null){
      service = new PushServiceClient(context);
    }
    service.onBindUserResult(bundle, result);
  }

  /**
   * Receives subscribe, unsubscribe and topic-query results. It is created in the constructor
   * alongside the request client.
   */
  private PushResultHandler topicService;

  public final void onSubscribeResult(Bundle bundle, int result) {
    if(topicService==null){
      topicService = new TopicPushService(context);
    }
    topicService.onSubscribeResult(bundle, result);
  }

  // unSubscribe Resutls
  public final void onUnsubscribeResult(Bundle bundle, int result) {
    if(topicService==null){
      topicService = new TopicPushService(context);
    }
    topicService.onUnsubscribeResult(bundle, result);
  }

  // query subscription topics
  public final void onQueryTopicResult(Bundle bundle, int result) {
    if(topicService==null){
      topicService = new TopicPushService(context);
    }
    topicService.onQueryTopicResult(bundle, result);
  }
}
