/*
 * An error panel for network failures: after inflation it finds a message text, retry and settings
 * buttons and an inner error layout, and installs default settings-click and touch listeners.
 * Callers can then toggle the inner layout between VISIBLE and GONE and replace the button
 * listeners. Every method that touches the buttons needs onFinishInflate to have run first, since
 * the button fields are null until then.
 */
package com.letv.android.letvlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;

@SuppressLint("ClickableViewAccessibility")
public class NetWorkErrLayout extends RelativeLayout {

    final Context context;
    /**
     * Error提示View
     */
    private RelativeLayout errorLayout;
    /**
     * Error提示信息
     */
    private TextView messageView;
    /**
     * Retry按钮
     */
    private Button retryButton;
    /**
     * Settings按钮
     */
    private Button settingsButton;

    public NetWorkErrLayout(Context context) {
        super(context);
        this.context = context;
    }

    public NetWorkErrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NetWorkErrLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * This RelativeLayout constructor exists only from API level 21.
     */
    public NetWorkErrLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Error信息隐藏
     */
    public final void hideErrorLayout() {
        // isShown is false whenever this view or an ancestor is hidden, so in that state
        // errorLayout keeps its VISIBLE setting and can appear again once the ancestor is shown.
        if (errorLayout != null && errorLayout.isShown()) {
            errorLayout.setVisibility(GONE);
        }
    }

    /**
     * Settings按钮添加事件
     */
    public final void setSettingsClickListener(View.OnClickListener listener) {
        if (listener != null) {
            // A null listener is ignored, leaving the default set in onFinishInflate in place.
            settingsButton.setOnClickListener(listener);
        }
    }

    /**
     * Retry按钮添加事件
     */
    public final void setRetryListener(View.OnClickListener listener) {
        // Unlike the settings setter, null is passed on and removes any retry listener.
        retryButton.setOnClickListener(listener);
    }

    /**
     * Error信息显示
     */
    public final void showErrorLayout() {
        if (errorLayout != null && !errorLayout.isShown()) {
            errorLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Error信息是否展示？
     */
    public final boolean isErrorShown() {
        return errorLayout != null && errorLayout.isShown();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = (TextView) findViewById(R.id.net_work_error_message);
        retryButton = (Button) findViewById(R.id.net_work_error_btn_retry);
        settingsButton = (Button) findViewById(R.id.net_work_error_network_settings);
        errorLayout = (RelativeLayout) findViewById(R.id.net_work_error_layout);
        // Settings and touch handling are wired here, once the child views exist.
        settingsButton.setOnClickListener(new NetWorkErrClickListener(this, (byte) 0));
        setOnTouchListener(new NetWorkErrTouchListener(this));
    }

}
