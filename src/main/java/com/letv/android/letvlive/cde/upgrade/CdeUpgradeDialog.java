/*
 * A modal progress dialog for a cde upgrade. Constructing it registers it as CdeManager's
 * callback, so polled percents reach its progress bar. When the upgrade finishes, it fills the
 * bar, clears the manager's references and closes itself 200 ms later on the main handler.
 */
package com.letv.android.letvlive.cde.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.cde.manager.CdeManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.HandlerHolder;

/**
 * cde升级对话框.
 */
public final class CdeUpgradeDialog extends Dialog implements CdeUpgradeCallback {

	/** 升级进度条. */
	private ProgressBar progressBar;
	
	private final String tag = "CdeUpgradeDialog";

	/**
	 * 构造cde升级对话框.
	 *
	 * @param context
	 *            the context
	 */
	public CdeUpgradeDialog(final Context context) {
		super(context, R.style.LiveCdeUpgradeDialog);
		CdeManager.getInstance().setCallback(this);
	}

	/**
	 * Left empty so that Back cannot close the dialog during the upgrade.
	 */
	@Override
	public final void onBackPressed() {
		// 禁止返回
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_cde_upgrade_dialog);
		progressBar = (ProgressBar) findViewById(R.id.live_cde_upgrade_pb);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public final void onProgressChanged(final int progress) {
		// The bar exists only after onCreate, so any updates that arrive earlier are dropped.
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}

	@Override
	public final void onUpgradeFinish() {
		if (progressBar != null && progressBar.getProgress() != progressBar.getMax()) {
			progressBar.setProgress(progressBar.getMax());
		}
		Logger.debug(tag, "onCdeUpgradeFinish");
		// Clearing the manager's callback here stops later poll results from reaching this dialog.
		CdeManager.getInstance().releaseResources();

		// 留下一点时间用户看到进度条充满到100%情况
		HandlerHolder.getMainHandler().postDelayed(new CdeDismissTask(this), 200);
	}
}
