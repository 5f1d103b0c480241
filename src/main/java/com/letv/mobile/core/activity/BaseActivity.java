/*
 * Base class for activities that ties their lifecycle to ActivityStack: it pushes on create,
 * removes on destroy, marks the foreground on resume and clears it on pause, so the static
 * getCurrentActivity and finishAll can act on them. It also lets subclasses veto back presses,
 * keeps its own destroyed flag for older APIs, and makes the system bars transparent on Lollipop
 * and later.
 */
package com.letv.mobile.core.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;

/**
 * 所有Activity的基类
 * 
 */
@SuppressLint("NewApi")
public class BaseActivity extends Activity {
    private static final ActivityStack activityStack = ActivityStack
            .getInstance();

    private boolean destroyedFlag = false;

    /** The Activity's callbacks. **/
    private final SparseArray<ActivityCallback> callbacks = new SparseArray<ActivityCallback>();

    private int pendingRequests = 0;

    public BaseActivity() {
        super();
    }

    /**
     * 获得当前的Activity
     * 
     * @return 当前的Activity
     */
    public static Activity getCurrentActivity() {
        return activityStack.getForegroundActivity();
    }

    /**
     * 关闭所有的Activity
     */
    public static void finishAll() {
        activityStack.finishAllActivities();
    }

    /**
     * 子类覆写该方法以拦截后退按钮的事件.
     * 
     * @return true表示拦截了事件, false表示不拦截事件
     */
    protected boolean interceptBackPress() {
        return false;
    }

    /**
     * Called after a child Activity is finished.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final ActivityCallback callback = this.callbacks.get(requestCode);
        if (callback != null) {
            this.callbacks.remove(requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // When a subclass returns true, the default handling, which finishes the activity, is
        // skipped.
        if(!this.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in the shared stack so finishAll can reach this activity; onDestroy undoes
        // this.
        BaseActivity.activityStack.pushActivity(this);
        this.destroyedFlag = false;
        //we want to show system bar
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	        Window window = getWindow();
	        // setStatusBarColor and setNavigationBarColor only take effect with the translucent
	        // flags cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, and they exist only from
	        // Lollipop.
	        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.setStatusBarColor(Color.TRANSPARENT);
	        window.setNavigationBarColor(Color.TRANSPARENT);
		}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set so isActivityDestroyed has an answer below API 17, where Activity.isDestroyed does
        // not exist.
        this.destroyedFlag = true;
        BaseActivity.activityStack.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The foreground entry is cleared before the next activity's onResume sets its own, so
        // getCurrentActivity returns null in between.
        BaseActivity.activityStack.onActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity.activityStack.setForegroundActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 判断当前Activity是否已经销毁
     * 
     * @return true表示已经销毁
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final boolean isActivityDestroyed() {
    	// Uses the framework's isDestroyed from API 17, otherwise the flag kept in onCreate and
    	// onDestroy.
    	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? this.isDestroyed() : this.destroyedFlag;
    }

    public final boolean isDestroyedFlag() {
        return this.destroyedFlag;
    }
}
