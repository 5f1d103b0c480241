/*
 * Maps PayManager result codes onto PayChannelSelectActivity: 1 and 2 open the result page, and 3
 * keeps the SDK's order so the next pay click reuses it. Code 0 shows a dialog that can only be
 * closed through its button. Any other code just hides the loading dialog, which every call does
 * at the end.
 */
package com.letv.android.letvlive.payment.activity;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.widget.LeLicenceDialog;
import com.letv.mobile.pay.PayManager;
import com.letv.mobile.pay.callback.PayCallback;
import com.letv.tracker.enums.EventType;

final class PayResultCallback implements PayCallback {
	final PayChannelSelectActivity activity;

	PayResultCallback(PayChannelSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPayResult(int code) {

		Logger.debug("PayChannelSelectActivity", "PayTaskCallBack, code=" + code);

		Logger.debug("PayChannelSelectActivity", "handlePayCallBack code = " + code);
		switch (code) {
		case 1: // 支付成功
			activity.jumpToPayResult(1);
			break;

		case 2: // 支付失败
			activity.jumpToPayResult(2);
			break;

		case 3:
			activity.order = PayManager.getOrder();
			break;

		case 0: // 弹出不可取消的提示框，确认后关闭页面
			// Skipped when the activity is finishing or destroyed; the dialog's only button goes
			// to ResultCloseListener, which closes the page.
			if (!activity.isFinishing() && !activity.isDestroyedFlag()) {
				LeLicenceDialog pDialog = new LeLicenceDialog(activity, LeLicenceDialog.DialogType.LE_DIALOG_NO_CANCEL_BTN_AND_NO_CHECKBOX);
				pDialog.setDialogText(R.string.pay_dialog_order_error_title, R.string.pay_dialog_order_error_hint);
				pDialog.setButtonText(activity.getString(R.string.pay_dialog_order_error_btn), "");
				pDialog.setOnAgreeListener(new ResultCloseListener(activity));
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.show();

				AgnesUtil.reportEvent("5.4", EventType.Expose);
			}
			break;

		}
		activity.hideLoadingDialog();
	}

}
