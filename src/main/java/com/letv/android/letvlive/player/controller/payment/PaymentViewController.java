/*
 * Drives the paywall overlays for a live channel that has not started. The controller parses the
 * play-auth callback into charge fields, shows a small hint layer, and builds one of several
 * floating payment layouts. A delayed runnable ends a trial. The hint button and the payment
 * buttons lead to login, pay pages or ticket use. Broadcasts, login changes and ticket results
 * feed back through requestPlayAuth. That method hides the overlay and asks the listener for a
 * fresh auth, which then re-enters onCallBack.
 */
package com.letv.android.letvlive.player.controller.payment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.http.LiveTicketRequest;
import com.letv.android.letvlive.http.ScreeningParameter;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.PlayerControllerBase;
import com.letv.android.letvlive.player.model.ChargeObjModel;
import com.letv.android.letvlive.player.model.PlayAuthModel;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.commonplayer.player.model.BaseCallBackModel;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.login.devicebind.LoginState;

import java.util.Observable;
import java.util.Observer;

/**
 * Registers itself as a login and user-info observer and a broadcast receiver on construction, so
 * release must be called to undo both.
 */
public final class PaymentViewController extends PlayerControllerBase implements View.OnClickListener, Observer {
    private static final String TAG = "PlayAuthenticationViewController";
    private static final long HINT_HIDE_DELAY_MILLIS = 5000;

    private final Context context;
    private final Handler handler;
    /**
     * Holds a ShowFloatingRunnable, posted for the end of a trial. It is cancelled on state
     * changes, on re-auth and on release.
     */
    private final Runnable hideRunnable;
    private final BroadcastReceiver payResultReceiver;
    private ChannelInfo channelInfo;

    private PlayAuthModel playAuth;
    /**
     * Called without null checks in showPaymentFloatingView and hideFloatingView, so
     * setPaymentListener must run before any callback or click reaches those methods.
     */
    PaymentListener listener;

    private String chargeStatus;
    private String preFlag;
    private Integer payType;
    private String payCode;
    private Integer ticketCount;
    /**
     * Read by PayResultReceiver to match a purchase broadcast against the current screening.
     */
    String screeningId;
    /**
     * Trial length in whole minutes, derived in onCallBack and zeroed when the channel changes or
     * the trial timer fires.
     */
    int preMinutes;

    /**
     * Records that a floating view was built, so onIndexChanged can show it again without
     * rebuilding it.
     */
    private boolean paymentShown = false;
    boolean floatingShowing = false;
    /**
     * Set to false the first time isShowing schedules the hint clear. It is not reset in this
     * class, so this happens once per controller.
     */
    private boolean firstCheck = true;
    // 提示
    private LinearLayout hintLayout;
    TextView hintText;
    private FrameLayout hintContainer;

    private RelativeLayout preLayout;
    private TextView preTitle;
    private TextView preText;

    private RelativeLayout vipLayout;
    private TextView vipTitle;
    private TextView vipPriceLabel;
    private TextView vipPriceHint;
    private TextView originPriceText;

    private RelativeLayout payLayout;

    private TextView payTitle;
    private TextView payPriceText;
    private TextView vipPriceValue;
    private TextView originPriceValue;
    private FrameLayout floatingLayout;
    private FrameLayout.LayoutParams floatingParams;

    // 试看券播放
    private RelativeLayout ticketLayout;

    public PaymentViewController(Context context) {
        this.context = context;
        LoginManager.addLoginObserver(this);
        LoginManager.addUserInfoObserver(this);

        // The receiver is kept in a field so release can unregister the same instance.
        this.context.registerReceiver(payResultReceiver = new PayResultReceiver(this), new IntentFilter(
                "com.letv.mobile.pay"));
        this.handler = HandlerHolder.getMainHandler();
        this.hideRunnable = new ShowFloatingRunnable(this);

        this.floatingLayout = new FrameLayout(this.context);
        this.floatingParams = new FrameLayout.LayoutParams(-1, -1);
        this.hintLayout = ((LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.playauth_hint, null));
        this.hintText = ((TextView) hintLayout.findViewById(R.id.hint_text));
        this.hintContainer = ((FrameLayout) hintLayout.findViewById(R.id.vip_layout));

        this.hintLayout.findViewById(R.id.vip_layout).setOnClickListener(this);

        this.preLayout = ((RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.login_pre_layout, null));
        this.preTitle = ((TextView) preLayout.findViewById(R.id.login_pay_title));
        this.preText = ((TextView) preLayout.findViewById(R.id.login_pre_text));
        this.preLayout.findViewById(R.id.btn_login).setOnClickListener(this);

        this.vipLayout = ((RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.open_pay_ordinary_layout, null));
        this.vipTitle = ((TextView) vipLayout.findViewById(R.id.login_pay_title));
        this.vipPriceLabel = ((TextView) vipLayout.findViewById(R.id.vip_price_label));
        this.vipPriceHint = ((TextView) vipLayout.findViewById(R.id.vip_price_hint));
        this.originPriceText = ((TextView) vipLayout.findViewById(R.id.origin_price_text));
        this.originPriceText.getPaint().setFlags(16);
        this.vipLayout.findViewById(R.id.ordinary_btn).setOnClickListener(this);

        this.payLayout = ((RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.open_pay_layout, null));
        this.payTitle = ((TextView) payLayout.findViewById(R.id.login_pay_title));
        this.payPriceText = ((TextView) payLayout.findViewById(R.id.pay_price_text));
        this.vipPriceValue = ((TextView) payLayout.findViewById(R.id.vip_price_text));
        this.originPriceValue = ((TextView) payLayout.findViewById(R.id.origin_price_value));
        this.originPriceValue.getPaint().setFlags(16);
        this.payLayout.findViewById(R.id.btn_login).setOnClickListener(this);
        this.payLayout.findViewById(R.id.ordinary_btn).setOnClickListener(this);

        this.ticketLayout = ((RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.open_pay_ticket_layout, null));
        this.ticketLayout.findViewById(R.id.btn_used).setOnClickListener(this);
    }

    /**
     * Requires payType to be set and, for types 2, 4, 5 and 6, requires channelInfo with a current
     * entry for the prices. A vip-type charge with at least one ticket shows the ticket layout
     * before any price layout. Otherwise, types 1 and 3 use the pre layout, 2, 4 and 6 use the pay
     * layout, and 5 uses the vip layout.
     */
    final void showPaymentFloatingView() {
        Logger.log(TAG, "showPaymentFloadingView paytype=" + this.payType + ", code=" + this.payCode);
        if (this.payType != null) {
            this.paymentShown = true;
            this.floatingShowing = true;
            // Clears the previous layout so that only the newly chosen one is attached.
            this.floatingLayout.removeAllViews();
            View targetView = null;
            boolean showTicket = (PaymentUtils.isVipType(this.payType)) && (this.ticketCount != null)
                    && (this.ticketCount.intValue() > 0);
            if (showTicket) {
                targetView = this.ticketLayout;
            } else {
                switch (this.payType) {
                case 1:
                case 3:
                    // A trial with, for example, preMinutes 10 formats 10 into the title. A trial
                    // whose length could not be computed uses the short text, and no trial shows
                    // the not-started text.
                    if ("1".equals(this.preFlag)) {
                        if (this.preMinutes > 0) {
                            this.preTitle.setText(String.format(this.context.getString(R.string.you_will_be_trialled), new Object[] { Integer.valueOf(this.preMinutes) }));
                        } else {
                            this.preTitle.setText(R.string.you_will_be_trialled_short);
                        }

                    } else {
                        this.preTitle.setText(R.string.live_not_started);
                    }
                    this.preText.setText(PaymentUtils.getPayHint(this.context, this.payType) + "\n" + this.context.getString(R.string.for_details));
                    targetView = this.preLayout;
                    break;
                case 2:
                case 4:
                case 6:
                    if ("1".equals(this.preFlag)) {
                        if (this.preMinutes > 0) {
                            this.payTitle.setText(String.format(this.context.getString(R.string.listen_open_live_trial), new Object[] { Integer.valueOf(this.preMinutes) }));
                        } else {
                            this.payTitle.setText(R.string.listen_open_live_trial_short);
                        }
                    } else {
                        this.payTitle.setText(R.string.live_not_started_paid);
                    }
                    this.payPriceText.setText(PaymentUtils.getPayHint(this.context, this.payType) + this.context.getString(R.string.for_details));
                    // The displayed price depends on whether the logged-in user is a vip at the
                    // moment the view is built. It does not change until the view is rebuilt.
                    if (LoginManager.isVip()) {
                        this.vipPriceValue.setText(String.format(this.context.getString(R.string.vip_user_price), new Object[] { this.channelInfo.cur.vipPrice }));
                    } else {
                        this.vipPriceValue.setText(String.format(this.context.getString(R.string.ordinary_user_price), new Object[] { this.channelInfo.cur.price }));
                    }
                    this.originPriceValue.setText(String.format(this.context.getString(R.string.yuan_sign), new Object[] { this.channelInfo.cur
                            .getOriginPrice() }));

                    targetView = this.payLayout;
                    break;
                case 5:
                    if ("1".equals(this.preFlag)) {
                        if (this.preMinutes > 0) {
                            this.vipTitle.setText(String.format(this.context.getString(R.string.listen_open_live_trial), new Object[] { Integer.valueOf(this.preMinutes) }));
                        } else {
                            this.vipTitle.setText(R.string.listen_open_live_trial_short);
                        }

                    } else {
                        this.vipTitle.setText(R.string.live_not_started_paid);
                    }
                    this.originPriceText.setText(String.format(this.context.getString(R.string.yuan_sign), new Object[] { this.channelInfo.cur
                            .getOriginPrice() }));
                    if (LoginManager.isVip()) {
                        this.vipPriceLabel.setText(R.string.vip_price);
                        this.vipPriceHint.setText(String.format(this.context.getString(R.string.currently_vip), new Object[] { this.channelInfo.cur.vipPrice }));
                    } else {
                        this.vipPriceLabel.setText(R.string.ordinary_user);
                        this.vipPriceHint.setText(String.format(this.context.getString(R.string.currently_vip), new Object[] { this.channelInfo.cur.price }));
                    }

                    targetView = this.vipLayout;
                }
            }
            this.floatingLayout.addView(targetView, this.floatingParams);
            this.floatingLayout.setVisibility(0);
            // Asks the overlay manager to keep only this layer among its related overlays.
            getOverlayManager().showOnlyRelated(this.floatingLayout);
            this.listener.showFloating();
        }
    }

    /**
     * Clears floatingShowing but not paymentShown, so switching back to index 0 can show the view
     * again.
     */
    private void hideFloatingView() {
        this.floatingShowing = false;
        this.floatingLayout.setVisibility(8);
        this.listener.hideFloating();
    }

    private void hideHintView() {
        this.hintLayout.setVisibility(8);
    }

    /**
     * Cancels any pending trial-end runnable, so it cannot pop the paywall while the new auth is
     * in flight. The auth request is skipped silently when no listener is set.
     */
    final void requestPlayAuth() {
        hideFloatingView();
        this.handler.removeCallbacks(this.hideRunnable);
        if (this.listener != null) {
            if (this.playAuth.getPlayObj() != null) {
                Logger.log(TAG, "requestPlayAuth, liveId=" + this.playAuth.getPlayObj().getLiveId() + ", screeningId" + this.playAuth.getPlayObj().getScreeningId());
            }
            this.listener.requestAuth();
        }
    }

    /**
     * Goes to the pay page for the current screening when logged in; otherwise it starts login
     * instead.
     */
    private void jumpToPayPage() {
        if (LoginManager.isLogin()) {
            JumpLauncher.jumpToPayChannel((Activity) this.context, this.screeningId);
        } else {
            LoginManager.login((Activity) this.context, null);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.vip_layout:
            // A vip-type charge that is not payable, which only type 5 satisfies, goes straight to
            // the pay page. Every other type opens the floating view.
            if ((PaymentUtils.isVipType(this.payType)) && (!PaymentUtils.isPayableType(this.payType))) {
                jumpToPayPage();
            } else {
                showPaymentFloatingView();
            }
            break;
        // This button appears in both the pre layout and the pay layout.
        case R.id.btn_login:
            if (LoginManager.isLogin()) {
                JumpOutLauncher.jumpToLiveSuper(this.context);
            } else {
                LoginManager.login((Activity) this.context, null);
            }
            break;
        case R.id.ordinary_btn:
            jumpToPayPage();
            break;
        case R.id.btn_used:
            // Uses a trial ticket for the current screening and user. TicketCallback re-requests
            // auth when the ticket is reported as used.
            TicketCallback ticketCallback = new TicketCallback(this);
            LiveTicketRequest ticketRequest = new LiveTicketRequest(this.context, ticketCallback);
            // Reads the screening from playAuth, so this path expects onCallBack to have stored an
            // auth result first.
            ScreeningParameter param = new ScreeningParameter(this.playAuth.getPlayObj().getScreeningId(), LoginManager.getUid());
            ticketRequest.execute(param.combineParams());
            break;
        default:
            break;
        }
    }

    @Override
    public final void onStateChanged(int state) {
        super.onStateChanged(state);
        // Any player state change drops the remembered overlay and cancels the trial timer, so a
        // later index change will not bring back an outdated paywall.
        this.paymentShown = false;
        this.handler.removeCallbacks(this.hideRunnable);
        hideFloatingView();
    }

    @Override
    public final void onChannelChanged(ChannelInfo channelInfo) {
        super.onChannelChanged(channelInfo);
        this.channelInfo = channelInfo;
        hideHintView();

        // Clears the previous channel's charge data, so isShowing, isActive and update do not act
        // on it before the next auth arrives.
        this.chargeStatus = null;
        this.preFlag = null;
        this.payType = null;
        this.payCode = null;
        this.ticketCount = null;
        this.screeningId = null;
        this.preMinutes = 0;
    }

    public final void setPaymentListener(PaymentListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean isShowing() {
        // Despite its name, this shows the hint layer when a trial is running or payment is
        // needed. The result still comes from the superclass.
        if ((this.preMinutes > 0)
                || (PaymentUtils.needsPayment(this.chargeStatus, this.payCode, this.preFlag))) {
            this.hintLayout.setVisibility(0);
            getOverlayManager().showOnlyRelated(this.hintLayout);
        }
        // Clears the hint text once, a while after it is first shown
        if (this.firstCheck && PaymentUtils.needsPayment(this.chargeStatus, this.payCode, this.preFlag)) {
            this.firstCheck = false;
            Handler mainHandler = HandlerHolder.getMainHandler();
            HideHintRunnable hideHintRunnable = new HideHintRunnable(this);
            mainHandler.postDelayed(hideHintRunnable, HINT_HIDE_DELAY_MILLIS);
        }
        return super.isShowing();
    }

    @Override
    public final boolean onCallBack(BaseCallBackModel model) {
        boolean state;
        // Channels that have already started skip all payment handling.
        if (!(ChannelHelper.isLiveNotStarted(this.channelInfo))) {
            state = super.onCallBack(model);
        } else {
            // Converts the callback model to PlayAuthModel by serialising it to JSON and parsing
            // it back.
            this.playAuth = ((PlayAuthModel) JSON.parseObject(JSON.toJSONString(model), PlayAuthModel.class));
            if (this.playAuth.getChargeObj() != null) {
                this.chargeStatus = this.playAuth.getChargeObj().getStatus();
                this.preFlag = this.playAuth.getChargeObj().getIsPre();
                this.payType = this.playAuth.getChargeObj().getPayType();
                this.payCode = this.playAuth.getChargeObj().getCode();
                this.ticketCount = this.playAuth.getChargeObj().getUserTicketSize();
            }
            if (this.playAuth.getPlayObj() != null) {
                this.screeningId = this.playAuth.getPlayObj().getScreeningId();
            }
            ChargeObjModel charge = this.playAuth.getChargeObj();
            // preend and prestart are in seconds, since preend is later multiplied by 1000 and
            // compared with the current time. For example, prestart 1000 and preend 1600 give (600
            // / 60) = 10 minutes. A missing bound gives 0.
            if ("1".equals(charge.getIsPre())) {
                if ((null != charge.getPreend()) && (null != charge.getPrestart())) {
                    this.preMinutes = ((int) ((charge.getPreend().longValue() - charge
                            .getPrestart().longValue()) / 60L));
                } else {
                    this.preMinutes = 0;
                }
            } else {
                this.preMinutes = 0;
            }
            Logger.log(TAG, "payLive result:status=" + this.chargeStatus + ", payType=" + this.payType + ", code=" + this.payCode + 
                    ", userTicketSize=" + this.ticketCount + ", mScreeningId=" + this.screeningId + ", preMinute=" + this.preMinutes);
            // When no payment is needed and the type is known, a trial defers the paywall until
            // the trial ends; otherwise the paywall appears now.
            if ((!(PaymentUtils.needsPayment(this.chargeStatus, this.payCode, this.preFlag))) && (this.payType != null)) {
                if ("1".equals(this.preFlag)) {
                    // The delay is the trial end minus the current time in milliseconds. A null
                    // end gives 0, so the runnable runs on the next main-loop pass. For example,
                    // an end of 1,000,000 s with a current time of 999,999,000 ms gives 1000 ms.
                    long delayMillis = (this.playAuth.getChargeObj().getPreend() == null) ? 0L : (this.playAuth.getChargeObj().getPreend().longValue() * 1000L - StartupTasks.getCurrentTime());
                    this.handler.postDelayed(this.hideRunnable, delayMillis);
                } else {
                    showPaymentFloatingView();
                }
            }
            // When payment is needed, a price prompt replaces the trial-minutes text and the
            // clickable container is hidden. Otherwise the trial minutes are shown with the
            // container visible.
            if ((PaymentUtils.needsPayment(this.chargeStatus, this.payCode, this.preFlag))) {
                this.hintText.setText(R.string.please_preferential_prices);
                this.hintContainer.setVisibility(8);
            } else {
                this.hintText.setText(String.format(this.context.getString(R.string.trial_minutes_hint), new Object[] { Integer.valueOf(this.preMinutes) }));
                this.hintContainer.setVisibility(0);
            }
            state = super.onCallBack(model);
        }
        return state;
    }

    /**
     * Index 1 hides the paywall. Index 0 re-shows the last built layout, without rebuilding it, if
     * one was shown since the last state change.
     */
    @Override
    public final void onIndexChanged(int index) {
        super.onIndexChanged(index);
        if (index == 1)
            hideFloatingView();
        else if (index == 0)
            if (this.paymentShown) {
                this.floatingShowing = true;
                this.floatingLayout.setVisibility(View.VISIBLE);
                getOverlayManager().showOnlyRelated(this.floatingLayout);
                this.listener.showFloating();
            }
    }

    @Override
    public final boolean isActive() {
        // Hides the hint layer under the same condition that isShowing uses to show it.
        if ((this.preMinutes > 0)
                || (PaymentUtils.needsPayment(this.chargeStatus, this.payCode, this.preFlag))) {
            hideHintView();
        }
        return super.isActive();
    }

    @Override
    public final void update(Observable observable, Object data) {
        // On any login or user-info change, a logged-in user on a paid, not-yet-started channel
        // with a known pay type gets a fresh auth. This picks up purchases or vip status gained
        // through login.
        if ((LoginManager.getLoginState() == LoginState.LOGIN_STATE_LOGIN) && ChannelHelper.isPay(this.channelInfo)
                && ChannelHelper.isLiveNotStarted(this.channelInfo) && (this.payType != null)) {
            requestPlayAuth();
        }
    }

    @Override
    public final void release() {
        // The finished guard keeps a second call from unregistering the receiver again, which
        // would fail.
        if (!finished) {
            this.handler.removeCallbacks(this.hideRunnable);
            LoginManager.removeLoginObserver(this);
            LoginManager.removeUserInfoObserver(this);
            this.context.unregisterReceiver(this.payResultReceiver);
            super.release();
        }
    }

    @Override
    public final boolean isOverlayVisible() {
        boolean bRet = false;

        // While the floating view is up during a trial whose end (seconds times 1000) is still
        // later than now, the view is hidden and true is returned, so the overlay is consumed here
        // instead of by the superclass.
        if ((this.floatingShowing)
                && ("1".equals(this.preFlag))
                && (this.playAuth.getChargeObj().getPreend() * 1000L - StartupTasks
                        .getCurrentTime() > 0L)) {
            hideFloatingView();
            bRet=true;
        } else {
            bRet= super.isOverlayVisible();
        }
        
        return bRet;
    }

    public final View getFloatingView() {
        return this.floatingLayout;
    }

    public final View getHintView() {
        return this.hintLayout;
    }
}
