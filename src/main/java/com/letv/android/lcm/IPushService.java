/*
 * Contract that PushServiceClient fulfils. Its request methods send commands to the push service
 * and return the outcome. Its result methods receive what PushManager forwards from incoming
 * command broadcasts.
 */
package com.letv.android.lcm;

import android.os.Bundle;

/**
 * 推送服务外部接口
 * 
 */
interface IPushService {
  String register(String appId, String appKey) throws PushException;

  void onRegisterResult(Bundle data, int result);

  boolean unbindUser() throws PushException;

  boolean bindUser(String userId) throws PushException;

  void onUnregisterResult(Bundle data, int result);

  void onBindUserResult(Bundle data, int result);

  void onPauseResult(Bundle data, int result);

  void onResumeResult(Bundle data, int result);
   
  void onAppStateResult(Bundle data, int result);
}
