/*
 * Shows the paid-live cover over the player and decides whether playback stays locked behind
 * payment. bindCallBackModel copies the charge and play maps of a player callback into string
 * fields. It then either reports onGestureStart to the PlayerCoverListener or, when the model
 * matches the current channel and screening, builds the price, ticket or login views in
 * showPaymentLayout. Clicks on those views lead to login, the pay-channel page or an external
 * launcher. While the view is attached it observes login and account changes and a pay broadcast,
 * and a login update calls refresh, which hides the pay views again. setChannelInfo and
 * setCallback must run before bindCallBackModel, because showPaymentLayout reads callback and
 * channelInfo.cur without checking them.
 */
package com.letv.android.letvlive.player.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.payment.PaymentUtils;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.player.stream.ViewInflater;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.view.LeToast;
import com.letv.commonplayer.player.model.BaseCallBackModel;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.login.devicebind.LoginState;

import java.util.Observable;
import java.util.Observer;

/**
 * 收费直播
 * 
 * 
 */
public class OnAuthPayLayout extends RelativeLayout implements
		View.OnClickListener, Observer {
	private final String logTag = "OnAuthPayLayout";
	final Logger logger = new Logger("OnAuthPayLayout");

	/**
	 * Kept from the constructor and cast to Activity for login and the pay-channel jump, so those
	 * calls need an Activity context.
	 */
	private Context context;
	private String season;
	private String code;
	private String screeningId;
	private String liveStatus;
	private String team;
	private String isPre;
	private String liveType;
	String liveId;
	private String orderType;
	private String teamName;
	private String status;
	// 是否已经购买-票
	private String userTicketSize;

	// 支付类型
	private Integer payType;

	// 支付相关

	private TextView priceText;
	private TextView originalPriceText;
	private TextView ticketText;
	private RelativeLayout priceLayout;
	private RelativeLayout ticketLayout;
	private Button payButton;

	private String hintText;
	private PlayerCoverListener callback;
	/**
	 * Supplies the channel and screening ids that a callback model must match, and the prices
	 * shown in the price panel.
	 */
	ChannelInfo channelInfo;

	public OnAuthPayLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public OnAuthPayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public OnAuthPayLayout(Context context) {
		super(context);
		initView(context);
	}

	public OnAuthPayLayout(Context context, AttributeSet attrs, int defStyle,
			int styleResId) {
		super(context, attrs, defStyle, styleResId);
		initView(context);
	}

	/**
	 * Login runs against the hosting Activity with no extra argument; the ticket, price and
	 * pay-button paths all rely on it.
	 */
	private void openLogin() {
		LoginManager.login((Activity) context, null);
	}

	/**
	 * Every constructor ends here; inflating into this layout lets findViewById reach the inflated
	 * children, and all three pay views route clicks to onClick.
	 */
	private void initView(Context context) {
		this.context = context;
		hintText = context.getString(R.string.authorize_pay_hint);

		ViewInflater.inflate(this.context,
				R.layout.view_cover_authorize_pay, this);
		priceLayout = (RelativeLayout) this.findViewById(R.id.price_layout);
		priceText = (TextView) this.findViewById(R.id.price_text);
		originalPriceText = (TextView) this.findViewById(R.id.original_price_text);
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		ticketLayout = (RelativeLayout) this.findViewById(R.id.ticket_layout);
		ticketText = (TextView) this.findViewById(R.id.ticket_text);
		payButton = (Button) this.findViewById(R.id.pay_button);
		priceLayout.setOnClickListener(this);
		ticketLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	/**
	 * Records the subscription remotely under the application context; SubscribeRecordCallback is
	 * given the layout so the result can reach it.
	 */
	static void subscribe(OnAuthPayLayout layout, String id) {
		SubscribeManager.getInstance();
		SubscribeManager.addRecordRemote(AppContext.getContext(), id,
				new SubscribeRecordCallback(layout));
	}

	/**
	 * Runs after a login update: the pay views are hidden first, then the callback gets
	 * onLockChanged(true) and onGestureEnd, each guarded against a null callback.
	 */
	final void refresh() {
		logger.info("reOnAuth");

		hidePayViews();
		if (callback != null) {
			callback.onLockChanged(true);
		}
		if (callback != null) {
			callback.onGestureEnd();
		}
	}

	private void hidePayViews() {
		payButton.setVisibility(View.GONE);
		ticketLayout.setVisibility(View.GONE);
		priceLayout.setVisibility(View.GONE);
	}

	public final void setChannelInfo(ChannelInfo channelInfo) {
		this.channelInfo = channelInfo;
	}

	public final void setCallback(PlayerCoverListener callback) {
		this.callback = callback;
	}

	/**
	 * onLockChanged(false) is reported before any early return, so a not-started live or a null
	 * model still reports it while leaving the views untouched.
	 */
	public final void bindCallBackModel(BaseCallBackModel model) {
		if (callback != null) {
			callback.onLockChanged(false);
		}
		if (ChannelHelper.isLiveNotStarted(channelInfo)) {
			return;
		}
		if (model == null) {
			return;
		}
		hidePayViews();
		// Only a non-empty charge map overwrites the fields; a key it lacks becomes null, while an
		// empty or null map leaves the previous values in place.
		if (model.getChargeObj() != null && model.getChargeObj().size() > 0) {
			logger.info("setBaseCallBackModel");

			userTicketSize = (String) model.getChargeObj().get("userTicketSize");
			team = (String) model.getChargeObj().get("team");
			season = (String) model.getChargeObj().get("season");
			code = (String) model.getChargeObj().get("code");
			liveStatus = (String) model.getChargeObj().get("liveStatus");
			isPre = (String) model.getChargeObj().get("isPre");
			orderType = (String) model.getChargeObj().get("ordertype");
			teamName = (String) model.getChargeObj().get("teamName");
			status = (String) model.getChargeObj().get("status");

			if (model.getChargeObj().get("payType") != null) {
				if (model.getChargeObj().get("payType") != null) {
					// Integer.valueOf throws NumberFormatException if the map holds a non-numeric
					// "payType" string.
					payType = Integer.valueOf((String) model.getChargeObj().get(
							"payType"));
				}
			}
		}
		// Play ids are overwritten the same way, and only from a non-empty play map.
		if (model.getPlayObj() != null && model.getPlayObj().size() > 0) {
			liveType = (String) model.getPlayObj().get("liveType");
			liveId = (String) model.getPlayObj().get("liveId");
			screeningId = (String) model.getPlayObj().get("screeningId");
		}

		// Either condition reports onGestureStart and shows nothing: for example userTicketSize
		// "2" takes this branch, while "0" or null with needsPayment false falls through to the
		// channel check.
		if (PaymentUtils.needsPayment(status, code, isPre)
				|| (userTicketSize != null && Integer.valueOf(userTicketSize) > 0)) {
			if (callback != null) {
				callback.onGestureStart();
			}
		} else {
			// A model whose liveId or screeningId differs from the current channel leaves the pay
			// views hidden; a non-null channelId assumes channelInfo.cur is present.
			if (channelInfo != null && channelInfo.channelId != null
					&& channelInfo.cur.screenings != null
					&& channelInfo.channelId.equals(liveId)
					&& channelInfo.cur.screenings.equals(screeningId)) {
				showPaymentLayout();
			}
		}
	}

	/**
	 * 展示收费画面
	 */
	private void showPaymentLayout() {
		getClass();
		Logger.debug(logTag, "showPaymentLayout, payType=" + payType);

		if (!LoginManager.isLogin()) {
			payButton.setVisibility(VISIBLE);
			// callback must already be set; the return skips the price logic and the live hint
			// below.
			callback.onVolumeChanged(R.string.letv_auth_pay_hint);
			return;
		}

		if (PaymentUtils.needsPayment(status, code, isPre)) {
			return;
		}

		if (PaymentUtils.isPayableType(payType)) {
			String text = context.getString(R.string.ticket_hint);
			text = text + PaymentUtils.getPayHint(context, payType);
			ticketText.setText(text);
			ticketLayout.setVisibility(View.VISIBLE);
		}
		if (PaymentUtils.isVipType(payType)) {
			// VIP users get vipPrice in the VIP format string, everyone else gets price in the
			// plain one; the struck-through original price appears in both cases.
			String price = "";
			if (LoginManager.isVip()) {
				price = channelInfo.cur.vipPrice;
			} else {
				price = channelInfo.cur.price;
			}
			if (LoginManager.isVip()) {
				priceText.setText(String.format(
						context.getString(R.string.letv_authorize_pay_vip), price));
			} else {
				priceText.setText(String.format(
						context.getString(R.string.letv_authorize_pay), price));
			}
			originalPriceText.setText(String.format(
					context.getString(R.string.letv_authorize_pay_original),
					channelInfo.cur.getOriginPrice()));
			priceLayout.setVisibility(View.VISIBLE);
		}
		callback.onVolumeChanged(R.string.letv_auth_live_hint);
	}

	/**
	 * Registration here is undone in onDetachedFromWindow, so observers and the receiver live only
	 * while the view is attached.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		LoginManager.addLoginObserver(this);
		LoginManager.addAccountObserver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.letv.mobile.pay");
		// The pay receiver listens for the "com.letv.mobile.pay" action; it is created with this
		// layout as its target.
		context.registerReceiver(payReceiver, filter);
	}

	/**
	 * Price panel: no network shows a toast, logged in with non-empty screenings opens the
	 * pay-channel page, logged out opens login. The ticket panel opens the external launcher and
	 * the pay button always opens login.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.price_layout:
			if (!NetworkUtils.isNetworkAvailable()) {
				LeToast.makeText(AppContext.getContext(),
						R.string.payment_net_unconnect).showToast();
			} else {
				if (LoginManager.isLogin()) {
					if (!StringUtils2.isEmpty(channelInfo.cur.screenings)) {
						JumpLauncher.jumpToPayChannel((Activity) context,
								channelInfo.cur.screenings);
					}
				} else {
					openLogin();
				}
			}
			break;

		case R.id.ticket_layout:
			JumpOutLauncher.jumpToLiveSuper(context);
			break;

		case R.id.pay_button:
			openLogin();
			break;

		}
	}

	// 支付
	private final BroadcastReceiver payReceiver = new PayResultReceiver(this);

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LoginManager.removeLoginObserver(this);
		LoginManager.removeAccountObserver(this);

		// Android throws IllegalArgumentException for a receiver that is not registered; it is
		// logged here so detaching still completes.
		try {
			context.unregisterReceiver(payReceiver);
		} catch (IllegalArgumentException e) {
			getClass();
			Log.e(logTag, e.getMessage());
		}
	}

	/**
	 * Fires for both login and account observers; only the logged-in state triggers refresh, and
	 * any other state is ignored.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (LoginManager.getLoginState() == LoginState.LOGIN_STATE_LOGIN) {
			getClass();
			Logger.debug(logTag, "login state update");
			refresh();
		}
	}
}
