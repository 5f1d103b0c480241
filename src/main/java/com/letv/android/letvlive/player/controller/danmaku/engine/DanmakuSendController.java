/*
 * Decides what happens when the user taps send on the danmaku edit layout. send() disables the
 * button, rejects blank text or no network, and starts login when logged out. While logging in, it
 * registers itself as a LoginManager observer so update() can finish the send afterwards. A bound
 * phone sends at once, and otherwise the server is asked through CheckBindMobileRequest with
 * BindCheckCallback. sendDanmaku shows the message locally through BarrageEngine, closes and
 * clears the edit layout, then posts it with SendChatRequest. The callback and dialog classes read
 * activity, editLayout and pendingText directly.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import android.app.Activity;
import android.content.Context;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.http.CheckBindMobileRequest;
import com.letv.android.letvlive.http.CommonParameter;
import com.letv.android.letvlive.http.SendBarrageRequest;
import com.letv.android.letvlive.http.SendChatRequest;
import com.letv.android.letvlive.player.controller.danmaku.model.DanmakuMessage;
import com.letv.android.letvlive.player.controller.danmaku.view.DanmakuEditLayout;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.login.devicebind.LoginState;

import java.util.Observable;
import java.util.Observer;

public final class DanmakuSendController implements Observer {
	private SendListener listener;

	Activity activity;

	DanmakuEditLayout editLayout;

	private BarrageEngine engine;

	/**
	 * Passed as the vid of each SendBarrageRequest; null until setPendingText is called.
	 */
	String pendingText;

	/**
	 * One instance is reused for every binding check this controller starts.
	 */
	private final TaskCallBack bindCallback = new BindCheckCallback(this);

	public DanmakuSendController(Activity activity, DanmakuEditLayout editLayout, BarrageEngine engine) {
		this.activity = activity;
		this.editLayout = editLayout;
		this.engine = engine;
	}


	/**
	 * 发送弹幕对象
	 */
	void sendDanmaku(Context contex, final String msg
			, String vid) {
		// Nothing happens when logged out. The message is shown locally before the server replies,
		// so it appears even if the post later fails.
		if (LoginManager.isLogin()) {
			BarrageEngine engine = this.engine;
			DanmakuMessage danmakuMessage = new DanmakuMessage();
			danmakuMessage.content = msg;
			// A full-alpha color such as 0xFFFFFFFF becomes "ffffffff", which BarrageEngine parses
			// back to -1.
			danmakuMessage.color = Integer.toHexString(DanmakuUtils.getFontColor());
			// The stored position becomes the message type; the default 4 maps to engine type 1.
			danmakuMessage.type = DanmakuUtils.getPosition();
			danmakuMessage.fontSize = DanmakuUtils.getFontSize();
			danmakuMessage.contentType = "txt";
			danmakuMessage.userId = LoginManager.getUserInfo().getUid();
			danmakuMessage.vip = LoginManager.isVip() ? 1 : 0;
			engine.sendDanmaku(danmakuMessage);
			this.editLayout.dismiss();
			this.editLayout.clearText();
			// The same preferences are read again for the server request, with vid as the video
			// parameter.
			new SendChatRequest(contex
					, new SendChatCallback(this))
					.execute(new SendBarrageRequest(vid
							, msg
							, LoginManager.getToken()
							, Integer.toHexString(DanmakuUtils.getFontColor())
							, DanmakuUtils.getFontSize(), DanmakuUtils.getPosition()).combineParams());
		}
	}

	final void notifyListener() {
		if (this.listener != null) {
			SendListener listener = this.listener;
		}
	}

	/**
	 * 发送按钮点击事件
	 */
	public final SendResult send() {
		// Every early return below re-enables the button itself. Otherwise LoginResultCallback,
		// BindCheckCallback or SendChatCallback re-enables it.
		editLayout.disableSend();

		final String msg = editLayout.getInputText();

		SendResult result = null;

		// 输入内容为空
		if (msg.trim().isEmpty()) {
			// Whitespace-only input counts as empty; for example, "  " returns FAIL_TEXT_LENGTH_0.
			LeToast.show(activity.getResources().getString(R.string.danmaku_input_not_empty));
			editLayout.enableSend();
			return SendResult.FAIL_TEXT_LENGTH_0;
		} else if (!NetworkUtils.isNetworkAvailable()) {
			editLayout.enableSend();
			LeToast.show(activity.getResources().getString(R.string.danmaku_input_disconnect));
			return SendResult.FAIL_OFF_LINE;
		} else if (!LoginManager.isLogin()) {
			if (activity instanceof Activity) {
				result = SendResult.FAIL_NEEDS_LOGIN;
				notifyListener();
				// Once registered, update() runs on LoginManager notifications and sends the
				// edit-box text when the state is logged in.
				LoginManager.addObserver(this);
				LoginManager.login((Activity) activity, new LoginResultCallback(this));
			}
			// This returns at once; the real send may follow later through update().
			return SendResult.FAIL_NEEDS_LOGIN;
		} else {
			// 登录并且已绑定手机
			if (LoginManager.isMobileBound()) {
				// SUCCESS is returned while the server post is still running; its reply only
				// re-enables the button.
				sendDanmaku(activity, msg, pendingText);
				result = SendResult.SUCCESS;
				notifyListener();
				return result;
			} else {
				// 未绑定手机号，需弹窗
				new CheckBindMobileRequest(activity, bindCallback).execute(new CommonParameter().combineParams());
			}
			// Returned while the check is in flight; BindCheckCallback may still send the text
			// afterwards.
			return SendResult.FAIL_NEEDS_IDENTIFY;
		}
	}

	public final void setListener(final SendListener listener) {
		this.listener = listener;
	}

	public final void setPendingText(final String pendingText) {
		this.pendingText = pendingText;
	}

	@Override
	public final void update(Observable observable, Object arg) {
		// Acts only in LOGIN_STATE_LOGIN and repeats send()'s bound and unbound split, reading the
		// edit-box text at notification time.
		if (LoginManager.getLoginState() == LoginState.LOGIN_STATE_LOGIN) {
			// 登录并且已绑定手机
			if (LoginManager.isMobileBound()) {
				sendDanmaku(activity, editLayout.getInputText(), pendingText);
				SendResult result = SendResult.SUCCESS;
				notifyListener();
			} else {
				// 未绑定手机号，需弹窗
				new CheckBindMobileRequest(activity, bindCallback).execute(new CommonParameter().combineParams());
			}
		}
	}
}
