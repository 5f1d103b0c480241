/*
 * Shows the outcome of a payment, using the product and result code carried by the jump model. A
 * code of 1 selects the success image, title and back button. Any other code shows the failure
 * image, a hint and a share button instead. When product info is present, the paid amount and
 * product details set by PayChannelSelectActivity are formatted into the text views. onStart
 * reports an exposure event chosen by the same code, and both buttons end by closing the page.
 */
package com.letv.android.letvlive.payment.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.model.internal.PayJumpModel;
import com.letv.android.letvlive.payment.model.ProductInfo;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.tracker.enums.EventType;

/**
 * 支付结果页面
 * 
 */
public class PayResultActivity extends LetvBackActivity implements View.OnClickListener {

	private ImageView resultImage;

	private TextView resultTitle;

	private TextView resultHint;

	private TextView paidAmountText;

	private Button backButton;

	private Button shareButton;

	private TextView productNameText;

	private TextView productNumText;

	private TextView validDateText;

	private ProductInfo productInfo;

	/**
	 * Read once in onCreate and read again by onStart to choose which analytics event to report.
	 */
	private int resultCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);

		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.pay_title);

		resultImage = (ImageView) findViewById(R.id.result_image);
		resultTitle = (TextView) findViewById(R.id.result_title);
		resultHint = (TextView) findViewById(R.id.result_hint);
		backButton = (Button) findViewById(R.id.back);
		shareButton = (Button) findViewById(R.id.share);
		paidAmountText = (TextView) findViewById(R.id.result_paid_amount);
		productNameText = (TextView) findViewById(R.id.product_name_text);
		productNumText = (TextView) findViewById(R.id.product_num_text);
		validDateText = (TextView) findViewById(R.id.result_valid_date_text);

		productInfo = ((PayJumpModel) jumpModel).getProductInfo();
		resultCode = ((PayJumpModel) jumpModel).getPayResultCode();
		// Only 1 counts as success; 2 or any other value falls through to the failure layout.
		if (resultCode == 1) {
			resultImage.setImageResource(R.drawable.ic_pay_result_success);
			resultTitle.setText(R.string.pay_result_success);
			resultHint.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.GONE);
		} else {
			resultImage.setImageResource(R.drawable.ic_pay_result_failure);
			resultTitle.setText(R.string.pay_result_failure);
			resultHint.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
		}

		// Without product info, the amount and product views keep whatever the layout defines.
		if (productInfo != null) {
			paidAmountText.setText(String.format(getString(R.string.product_paid_amount_value), productInfo.getPaidAmount()));
			productNameText.setText(String.format(getString(R.string.product_name_value), productInfo.getProductName()));// 名称
			productNumText.setText(String.format(getString(R.string.product_num_value), productInfo.getProductNum()));// 数量
			if (!StringUtils2.isBlank(productInfo.getValidDate())) {// 有效日期
				validDateText.setText(String.format(getString(R.string.valid_date_value), productInfo.getValidDate()));
				validDateText.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
				// when there is no date.
				validDateText.setVisibility(View.INVISIBLE);
			}
		}

		findViewById(R.id.title_left_btn).setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.title_left_btn:
			finish();
			break;
		case R.id.share:
			// A view intent for this custom-scheme URI is built with the current process id
			// appended as the last query parameter.
			String link = "letvclient://msiteAction?actionType=11&from=SuperLive&processId=" + Process.myPid();
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(link));
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				LeToast.show(R.string.activity_match_none);
			} catch (Exception e) {
				e.printStackTrace();
				LeToast.show(R.string.uri_resolver_fail);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Same split as onCreate: 5.2 for success, 5.3 for every other code.
		if (resultCode == 1) {
			AgnesUtil.reportEvent("5.2", EventType.Expose);
		} else {
			AgnesUtil.reportEvent("5.3", EventType.Expose);
		}
	}
}
