/*
 * Turns WeChat SDK payment callbacks into order state reports. onCreate and onNewIntent both pass
 * the launching intent to the SDK handle, which calls back onResp on this activity. onResp maps a
 * pay response's error code to success, cancel or failure, reports it through the shared
 * PayResultReporter, and then closes the activity.
 */
package com.letv.android.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.pay.controller.OrderState;
import com.letv.mobile.pay.order.PayResultReporter;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI wxApi;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    wxApi.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so that later getIntent calls see this launch rather than the first
    // one.
    setIntent(intent);
    wxApi.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {

  }

  @Override
  public void onResp(BaseResp resp) {
      PayResultReporter ustReporter = PayResultReporter.getInstance();
    // 5 is the WeChat pay response type
    if (resp.getType() == 5) {
      Logger.info("WXPayEntryActivity", "weixin pay end, errorCode=" + resp.errCode + ", errorStr="
          + resp.errStr);
      // Code 0 is reported as success and -2 as cancel; any other code, for example -1, is
      // reported as failure.
      if(resp.errCode==0){
        ustReporter.reportOrderState(OrderState.ORDER_STATE_PAY_SUCCESS);
      }else if(resp.errCode==-2){
        ustReporter.reportOrderState(OrderState.ORDER_STATE_PAY_CANCEL);
      }else{
        ustReporter.reportOrderState(OrderState.ORDER_STATE_PAY_FAILURE);
      }
    }
    // Runs for every response, including non-pay types, so the activity closes after any callback.
    finish();
  }

}
