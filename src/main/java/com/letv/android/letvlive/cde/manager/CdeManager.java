/*
 * A singleton that receives the cde service's connect, disconnect and upgrade events and tracks
 * whether the service is connected. It passes each state change to Observable observers as
 * "stop_play", "cde_connect" or "cde_disconnected". During an upgrade it shows a CdeUpgradeDialog
 * and polls the upgrade percent every 500 ms through CdeMessageHandler. On success it stops the
 * cde and restarts it through CdeRestartTask.
 */
package com.letv.android.letvlive.cde.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.cde.upgrade.CdeUpgradeCallback;
import com.letv.android.letvlive.cde.upgrade.CdeUpgradeDialog;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.pp.listener.OnLibraryUpgradeListener;
import com.letv.pp.listener.OnServiceConnectionListener;

import java.util.Observable;

/**
 * cde升级管理器，接收升级开始结束、cde连接断开状态等通知，主要用来处理cde升级相关的逻辑和流程；
 * 另外将cde状态改变通知给观察者
 */
public final class CdeManager extends Observable implements
		OnLibraryUpgradeListener, OnServiceConnectionListener {

	/** cde升级回调. */
	CdeUpgradeCallback callback;

	/** 定时处理消息. */
	private final Handler handler;

	private static CdeManager instance;

	/**
	 * The dialog is created by stopPlay and dismissed by onUpgradeEnd when the upgrade fails;
	 * releaseResources only drops this reference.
	 */
	private CdeUpgradeDialog dialog;

	private static Object lock = new Object();
	/** cde服务连接状态 */
	private boolean connected;
	
	/**定时消息.*/
	private final int pollMessageId = 1000;

	/**
	 * The handler takes the looper of the thread that first calls getInstance, so polling and the
	 * delayed tasks run on that thread.
	 */
	private CdeManager() {
		handler = new CdeMessageHandler(this);
	}

	/**
	 * The outer check avoids locking once the instance exists, and the inner check stops a thread
	 * that waited on the lock from building a second instance.
	 */
	public static CdeManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CdeManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Called by onUpgradeBegin or CdeUpgradeBeginTask. It tells observers to stop playing, then
	 * shows a new dialog over the current activity. The dialog's constructor registers it as the
	 * callback, so the polling started next feeds its bar.
	 */
	final void stopPlay() {
		Logger.log(StatTag.CdeStateManager, "notifyStopPlay();");
		this.setChanged();
		this.notifyObservers("stop_play");

		dialog = new CdeUpgradeDialog(BaseActivity.getCurrentActivity());
		dialog.show();

		// 启动延时循环检测进度
		updateProgress();
	}

	/**
	 * This is one polling step; it reschedules itself every 500 ms with message pollMessageId,
	 * which CdeMessageHandler routes back here. A percent from 0 to 100 keeps the loop going, and
	 * only non-zero values reach the callback: 0 polls silently and 45 moves the bar. A value such
	 * as -1 or 101 counts as failure and ends polling.
	 */
	final void updateProgress() {
		int progress = com.letv.commonplayer.player.support.CdeManager.getUpgradePercent();
		Logger.log(StatTag.CdeStateManager, "getCdeUpgradeProgressDely progress = "
				+ progress);
		// 升级失败
		if (progress > 100 || progress < 0) {
			handler.removeMessages(pollMessageId);
		} else {
			if (callback != null) {
				if (progress != 0) {
					callback.onProgressChanged(progress);
				}
			}
			final Message msg = Message.obtain(handler, pollMessageId);
			handler.sendMessageDelayed(msg, 500);
		}
	}

	/**
	 * 设置 cde升级回调.
	 *
	 * @param callback
	 *            the new callback
	 */
	public final void setCallback(final CdeUpgradeCallback callback) {
		this.callback = callback;
	}

	/**
	 * cde服务是否已连接状态标志.
	 *
	 * @return true, if is cde connected
	 */
	public final boolean isCdeConnected() {
		Logger.log(StatTag.CdeStateManager, "isCdeConnected() = " + connected);
		return connected;
	}
	/**
	 * 释放回调资源.
	 */
	public final void releaseResources() {
		// This only clears references. It neither dismisses the dialog nor stops polling; polling
		// simply skips the callback while it is null.
		Logger.log(StatTag.CdeStateManager, "cde_manager releaseResource() ");
		if (callback != null) {
			callback = null;
		}
		if (dialog != null) {
			dialog = null;
		}
	}
	@Override
	public final void onServiceConnected() {
		Logger.log(StatTag.CdeStateManager, "live cde onServiceConnected()");
		getInstance().connected = true;
		// setChanged must come before notifyObservers, or Observable delivers nothing.
		this.setChanged();
		this.notifyObservers("cde_connect");
	}
	@Override
	public final void onServiceDisconnected() {
		Logger.log(StatTag.CdeStateManager, "live cde onServiceDisconnected()");
		getInstance().connected = false;
		this.setChanged();
		this.notifyObservers("cde_disconnected");
	}

	@Override
	public final void onUpgradeBegin() {
		Logger.log(StatTag.CdeStateManager, "cde onUpgradeBegin(); ");
		getInstance().connected = false;
		Activity activity = BaseActivity.getCurrentActivity();
		// On a live or player screen, playback stops at once. On any other screen,
		// CdeUpgradeBeginTask checks the progress and the screen again 500 ms later.
		if (activity instanceof LiveActivity || activity instanceof PlayerActivity) {
			stopPlay();
		} else{
			// 延迟确定onUpgradeBegin：检测进度状态确定是否升级中
			handler.postDelayed(new CdeUpgradeBeginTask(this), 500);
		}
	}

	@Override
	public final void onUpgradeEnd(final boolean result) {
		Logger.log(StatTag.CdeStateManager, "cde onUpgradeEnd() ; result = " + result);
		// Success stops polling and stops the cde, then restarts it 600 ms later through
		// CdeRestartTask, which first tells the callback the upgrade finished. Failure closes the
		// dialog, shows a toast only when there is no network, and starts the cde at once.
		if (result) {
			if (handler != null) {
				handler.removeMessages(pollMessageId);
			}

			// 退出cde
			com.letv.commonplayer.player.support.CdeManager.stop();
			// 延迟重新启动cde
			handler.postDelayed(new CdeRestartTask(this), 600);
		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (!NetworkUtils.isNetworkAvailable()) {
				LeToast.show(AppContext.getContext().getString(2131559241));
			}
			com.letv.commonplayer.player.support.CdeManager.start();
		}
	}
	
}
