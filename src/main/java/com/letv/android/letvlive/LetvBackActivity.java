/*
 * Base activity for back navigation, loading dialogs and the push tip. onCreate and onNewIntent
 * read the jump model from the intent extra "jump_model_key". onBackPressed uses that model to
 * decide whether to finish to the home page, restart the app or go back normally. onStart and
 * onStop show or hide the push tip and reset the badge.
 */
package com.letv.android.letvlive;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;

import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.model.internal.BaseJumpModel;
import com.letv.android.letvlive.jump.model.internal.HomePageJumpModel;
import com.letv.android.letvlive.jump.type.JumpPage;
import com.letv.android.letvlive.push.LiveNotificationBadge;
import com.letv.android.letvlive.push.LockScreenNotificationActivity;
import com.letv.android.letvlive.push.view.LivePushTip;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.util.AppProcessUtil;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.shared.widget.LeLoadingDialog;

import java.util.List;

	/**
	 * 能够关闭当前View和Activity的Activity
	 */
public class LetvBackActivity extends BaseActivity {

	/**
	 * Default delay for postDelayedDefault. Note that postDelayedTask's parameter hides this
	 * field.
	 */
	private final int delayMillis = 800;

	public final void postDelayedTask(long delayMillis) {
		HandlerHolder.getMainHandler().postDelayed(new BackActivityRunnable(this), delayMillis);
	}

	LeLoadingDialog loadingDialog;
	/**
	 * loading框
	 */
	public final void showLoading() {
		// A new dialog is built unless one is already showing or the activity is finishing or
		// destroyed. A hidden old dialog is simply replaced.
		boolean needShow = true;
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				needShow = false;
			} else {
				needShow = true;
			}
		}
		if (isFinishing() || isActivityDestroyed()) {
			needShow = false;
		}
		if (needShow) {
			loadingDialog = new LeLoadingDialog(this, 1,
					Gravity.TOP);
			loadingDialog.setOnDismissListener(new BackActivityDismissListener(this));
			loadingDialog.show();
		}
	}

	public final void hideLoadingDialog() {
		if (loadingDialog != null) {
			// The reference is cleared only after a real dismiss. If the dialog is not showing or
			// the activity is ending, the old dialog object is kept.
			if (loadingDialog.isShowing() && !isFinishing() && !isActivityDestroyed()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}

	}

	public final void postDelayedDefault() {
		this.postDelayedTask(delayMillis);
	}
	
	/**
	 * Null when the intent carried no jump model, which sends back presses down the non-jump
	 * branch.
	 */
	public BaseJumpModel jumpModel;

	public final BaseJumpModel getJumpModel() {
	    return jumpModel;
	}

	
	public void closeLiveView() {
		if (LeToast.getInstance()!=null) {
			LeToast.getInstance().cancel();
		}
	}
	
	/**
	 * Hook for a screen with a drawer to lock and close it.
	 */
	protected void resetDrawer() {
	}

	/**
	 * Hook for a screen to report its exposure on resume.
	 */
	protected void reportExpose() {
	}

	@Override
	public void onBackPressed() {
		Logger.log(StatTag.JumpIn, "letv back onbackpress");
	    // For a screen opened by a jump, the recorded process id is looked up among running
	    // processes. A missing or empty id counts as gone.
	    if (jumpModel != null && jumpModel.isFromJump()) {
		    ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE); 
	        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
	        boolean isActivityExist = false;
	        String preAppPid = jumpModel.getProcessId();
	        Logger.log(StatTag.JumpIn, "preAppPid =  "+preAppPid);
	        if (!StringUtils2.isEmpty(preAppPid)) {
	            for (ActivityManager.RunningAppProcessInfo runningPsInfo : procList) {
	                if (runningPsInfo.pid == Integer.valueOf(preAppPid)) {
	                    isActivityExist = true;
	                    break;
	                }
	            }
	        }
	        // When the calling process is gone and this is not the live screen, it jumps home and
	        // finishes instead of going back.
	        if (!isActivityExist) {
	        		if (!(this instanceof LiveActivity)) {
			            HomePageJumpModel homepageModel = new HomePageJumpModel();
			            homepageModel.setFromJump(false);
			            homepageModel.setWhichPage(JumpPage.JUMP_HOME_PAGE);
			            JumpLauncher.jumpToHomePage((Context) null);
			            finish();
			            return;
	        		}
	        }
	    } else {
			// Pressing back on the live screen without a jump restarts the whole app rather than
			// finishing it.
			if (this instanceof LiveActivity) {
				LiveApplication.restartApp();	
				return;
			}
	    }
		// Reached for jumps whose calling process is still alive, and for a live screen opened by
		// a jump.
		super.onBackPressed();
		closeLiveView();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    jumpModel = (BaseJumpModel) getIntent().getSerializableExtra("jump_model_key");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The Home key is consumed so the base class never sees it.
		case KeyEvent.KEYCODE_HOME:
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null) {
			// Updated before super so code running from super.onNewIntent sees the new model. A
			// null intent keeps the old one.
			jumpModel = (BaseJumpModel) intent.getSerializableExtra("jump_model_key");
		}
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The lock-screen notification screen hides the tip and leaves the badge alone. Every
		// other screen shows the tip unless it was closed and resets the badge.
		if (this instanceof LockScreenNotificationActivity) {
			LivePushTip.getInstance().dismiss();
		} else {
			if (!LivePushTip.getInstance().isClosed()) {
				LivePushTip.getInstance().show();
			}
		}
		if (!(this instanceof LockScreenNotificationActivity)) {
			LiveNotificationBadge.resetSubscript();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The tip is dismissed only when the whole app has left the foreground, not on each screen
		// change.
		if (!AppProcessUtil.isAppInForeground()) {
			LivePushTip.getInstance().dismiss();
		}
	}

}
