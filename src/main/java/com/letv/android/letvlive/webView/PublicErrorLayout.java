package com.letv.android.letvlive.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PublicErrorLayout extends FrameLayout implements View.OnClickListener {
    private Context context;
    private OnClickListener clickListener;
    private FrameLayout contentContainer;
    private RelativeLayout errorContainer;
    private View loadingView;
    private TextView messageView;
    private Button retryButton;
    private Button settingsButton;
    private ImageView iconView;

    public PublicErrorLayout(Context context) {
        super(context);
        init(context);
    }

    public PublicErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, 2130903270, this);
        setBackgroundColor(getResources().getColor(2131361983));
        this.errorContainer = (RelativeLayout) findViewById(2131493703);
        this.contentContainer = (FrameLayout) findViewById(2131493701);
        this.iconView = (ImageView) findViewById(2131493704);
        this.loadingView = findViewById(2131493702);
        this.messageView = (TextView) findViewById(2131493705);
        this.retryButton = (Button) findViewById(2131493707);
        this.settingsButton = (Button) findViewById(2131493706);
        this.retryButton.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
    }

    public final void showLoading() {
        inflate(getContext(), 2130903278, this.contentContainer);
    }

    public final void setOnRetryListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void showContent() {
        this.loadingView.setVisibility(8);
        this.errorContainer.setVisibility(8);
        this.contentContainer.setVisibility(0);
    }


    public final void showError() {
        this.loadingView.setVisibility(8);
        this.errorContainer.setVisibility(0);
        this.iconView.setVisibility(0);
        this.messageView.setVisibility(0);
        this.retryButton.setVisibility(0);
        this.messageView.setText(2131558875);
        this.contentContainer.setVisibility(8);
    }

    @Override
    public void onClick(View v) {
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }
}
