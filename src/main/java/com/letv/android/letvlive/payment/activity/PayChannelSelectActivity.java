/*
 * Shows one ticket package for the screenings id carried by the jump model, lets the user pick a
 * payment channel and starts payment. onCreate sends a ScreeningsRequest. Its ScreeningsCallback
 * fills product and the product views, then calls refreshPriceViews to derive paidAmount. The pay
 * button turns product and paidAmount into an Order and hands it to PayManager with a
 * PayResultCallback, which may store a pending order, show an error dialog closed through
 * ResultCloseListener, or call jumpToPayResult. The page also observes login state and closes
 * itself once the user is logged out.
 */
package com.letv.android.letvlive.payment.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.model.internal.PayJumpModel;
import com.letv.android.letvlive.payment.adapter.PayChannelAdapter;
import com.letv.android.letvlive.payment.model.ProductInfo;
import com.letv.android.letvlive.payment.screening.ScreeningsParams;
import com.letv.android.letvlive.payment.screening.ScreeningsRequest;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.login.devicebind.LoginObservable;
import com.letv.mobile.pay.PayManager;
import com.letv.mobile.pay.model.Order;
import com.letv.mobile.pay.model.PayChannel;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;

import java.util.Observable;
import java.util.Observer;

/**
 * 支付渠道选择页面
 * 
 */
public class PayChannelSelectActivity extends LetvBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Observer {

	private TextView originPriceText;

	private TextView discountText;

	private TextView paidAmountText;

	private ListView payChannelList;

	private Button payButton;

	/**
	 * Amount actually charged: parsed from the product's current price by refreshPriceViews and
	 * clamped at zero, then copied into the order and into the product handed to the result page.
	 */
	private float paidAmount;

	/**
	 * Set by ScreeningsCallback to the first type-1 package; it stays null when the response has
	 * none, which makes a pay click show the failure toast.
	 */
	ProductInfo product;

	/**
	 * Built on the first supported pay click and reused afterwards; PayResultCallback replaces it
	 * with PayManager's order when payment reports code 3.
	 */
	Order order;
	
	/**
	 * Returned as the activity result by ResultCloseListener when the order error dialog is
	 * confirmed; nothing here changes it from -99.
	 */
	public static int resultCode =-99;

	ImageView productImage;

	TextView productNameText;

	TextView productNumText;

	TextView validDateText;

	TextView productDescText;

	String screenings;

	private PayChannelAdapter payChannelAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_channel_select);

		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.pay_title);
		productImage = (ImageView) findViewById(R.id.product_image);
		productNameText = (TextView) findViewById(R.id.product_name_text);
		productNumText = (TextView) findViewById(R.id.product_num_text);
		validDateText = (TextView) findViewById(R.id.valid_date_text);
		productDescText = (TextView) findViewById(R.id.product_desc_text);
		originPriceText = (TextView) findViewById(R.id.origin_price);
		discountText = (TextView) findViewById(R.id.discount);
		paidAmountText = (TextView) findViewById(R.id.paid_amount);
		payChannelList = (ListView) findViewById(R.id.pay_channel_list);
		payButton = (Button) findViewById(R.id.pay);

		// The cast requires this page to be opened with a PayJumpModel; the screenings id is sent
		// in the request and later becomes the product id.
		screenings = ((PayJumpModel) jumpModel).getScreenings();
		showLoading();
		new ScreeningsRequest(this, new ScreeningsCallback(this)).execute(new ScreeningsParams(screenings).combineParams());
		payChannelAdapter = new PayChannelAdapter(this);
		payChannelList.setAdapter(payChannelAdapter);
		LoginManager.addObserver(this);
		findViewById(R.id.title_left_btn).setOnClickListener(this);
		payChannelList.setOnItemClickListener(this);
		payButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addObserver call in onCreate so update stops receiving login changes once
		// the page is gone.
		LoginManager.removeObserver(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_btn:
			finish();
			break;
		case R.id.pay:
			// Only a channel PayManager supports gets an order; an unsupported WeChat channel
			// shows the not-installed toast, and any other unsupported channel does nothing.
			if (PayManager.isSupported(payChannelAdapter.getSelectedChannel())) {
				if (order == null) {
					// The order is built once, so later clicks reuse it; with no product it stays
					// null and the failure toast below is shown instead of paying.
					order = product == null ? null : new Order();
					if (order != null) {
						order.setProductid(product.getProductId());
						order.setPurchaseType(product.getProductType());
						order.setCurrentPrice(paidAmount);
					}
				}
				if (order == null) {
					LeToast.showLong(R.string.pay_fail);
				} else {
					showLoading();
					PayManager.pay(order, payChannelAdapter.getSelectedChannel(), this, new PayResultCallback((this)));
				}
			} else if (payChannelAdapter.getSelectedChannel() == PayChannel.WEIXIN_PAY_FOR_LIVE) {
				LeToast.showLong(R.string.weixin_not_installed);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (payChannelAdapter != null) {
			payChannelAdapter.setSelectedIndex(position);
			payChannelAdapter.notifyDataSetChanged();
			// Prices are recomputed from the product on every selection, and the analytics event
			// carries the selected channel's display name.
			refreshPriceViews();
			AgnesUtil.reportEventWithProp("5.1", EventType.Click, Key.Content, getString(payChannelAdapter.getSelectedChannel().getName()));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		AgnesUtil.reportEvent("5", EventType.Expose);
	}

	@Override
	protected void onStop() {
		super.onStop();
		hideLoadingDialog();
	}

	/**
	 * Does nothing while product is null. Both prices start at zero: if the origin price fails to
	 * parse, neither is set; if only the current price fails, paidAmount stays 0. For origin "30"
	 * and current "25" the views show 30, a discount of 5 and 25 paid; a current price of "-1" is
	 * shown and charged as 0.
	 */
	final void refreshPriceViews() {
		if (product != null) {
			paidAmount = 0f;
			float originAmount = 0f;
			try {
				originAmount = Float.valueOf(product.getOriginPrice());
				paidAmount = Float.valueOf(product.getCurrentPrice());
			} catch (Exception e) {
				e.printStackTrace();
				LeToast.showLong(R.string.product_info_exception);
			}
			if (paidAmount < 0f) {
				paidAmount = 0f;
			}
			originPriceText.setText(String.format(getString(R.string.product_origin_price), originAmount));
			discountText.setText(String.format(getString(R.string.product_discount), originAmount - paidAmount));
			paidAmountText.setText(String.format(getString(R.string.product_paid_amount), paidAmount));
			Logger.debug("PayChannelSelectActivity", "The paid amount = " + paidAmount);
		}
	}

	/**
	 * Called by PayResultCallback with 1 for success or 2 for failure; stores paidAmount on the
	 * product so the result page can show it, returns RESULT_OK to the caller and closes this
	 * page.
	 */
	void jumpToPayResult(int code) {
		product.setPaidAmount(paidAmount);
		JumpLauncher.jumpToPayResult(this, product, code);
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only a login change that leaves the user logged out closes the page; other observables
		// are ignored.
		if (observable instanceof LoginObservable) {
			if (!LoginManager.isLoggedIn())
				finish();
		}
	}
}
