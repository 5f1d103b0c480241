/*
 * Shows a full-screen installing screen while the update apk is installed, and switches to a
 * failure view if the install fails. onCreate registers InstallResultReceiver for the
 * install-failed broadcast and posts InstallTipsTimeoutTask after 2000 ms. That task changes the
 * title and posts SilentInstallTask after another 2000 ms, so the install starts about 4 seconds
 * after creation. The receiver and SilentInstallTask both write to the layouts and texts held in
 * the package-private fields.
 */
package com.letv.android.letvlive.update.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

/**
 * The Class InstallTipsActivity.
 */
public class InstallTipsActivity extends LetvBackActivity implements View.OnClickListener {

    /** The install result receiver. */
    private InstallResultReceiver installResultReceiver;

    /** The install failed action. */
    private final String installFailedAction = "android.intent.action.PACKAGE_ADDED_FAILED";

    /** The installing layout. */
    LinearLayout installingLayout;

    /** The failed layout. */
    LinearLayout failedLayout;

    /** The close button. */
    private Button closeButton;

    /** The title text. */
    TextView titleText;

    /** The message text. */
    TextView messageText;

    /** The icon. */
    ImageView iconView;

    /** The tip delay. */
    final long tipDelay = 2 * 1000;

    /** The timeout delay. */
    private final long timeoutDelay = 2 * 1000;

    /** The timeout handler. */
    private Handler timeoutHandler;

    @Override
    public void onClick(final View v) {
        // Only the close button is wired to this listener, and it finishes the activity.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(StatTag.UpdateProcess, "InstallTipsActivity onCreate");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView, so the layout is set after both
        // window calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_activity_install_tips);

        installingLayout = (LinearLayout) findViewById(R.id.rl_tips_installing);
        failedLayout = (LinearLayout) findViewById(R.id.rl_tips_error);
        iconView = (ImageView) findViewById(R.id.iv_tips_icon);
        titleText = (TextView) findViewById(R.id.tv_tips_title);
        messageText = (TextView) findViewById(R.id.tv_tips_content_error);
        closeButton = (Button) findViewById(R.id.btn_back);
        closeButton.setOnClickListener(this);

        installResultReceiver = new InstallResultReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(installFailedAction);
        // Registered here and unregistered in onDestroy, so failure broadcasts are handled only
        // while the activity exists.
        registerReceiver(installResultReceiver, intentFilter);

        timeoutHandler = new Handler(getMainLooper());
        // The handler uses the main looper, so the timeout task can change views directly.
        timeoutHandler.postDelayed(new InstallTipsTimeoutTask(this), timeoutDelay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(installResultReceiver);
        // Removes the timeout task if it is still pending, so it cannot run against a destroyed
        // activity.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Activity runs its default back handling on key-up, so returning true here keeps the back
        // key from closing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
