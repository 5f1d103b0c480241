/*
 * An overlay layout that switches between a content area, a loading view and an error panel with
 * retry and settings buttons. BaseWebViewActivity creates it in onCreate and calls showLoading,
 * then its static helpers call showContent or showError as loading proceeds. Clicks on either
 * button go to the single listener set by setOnRetryListener.
 */
package com.letv.android.letvlive.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.letv.android.letvlive.R;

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

    /**
     * Inflates its own layout into this frame before the findViewById calls, so every child is
     * found here; both buttons report to this class first.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.public_error_layout, this);
        setBackgroundColor(getResources().getColor(R.color.public_error_background));
        this.errorContainer = (RelativeLayout) findViewById(R.id.error_container);
        this.contentContainer = (FrameLayout) findViewById(R.id.error_content);
        this.iconView = (ImageView) findViewById(R.id.error_icon);
        this.loadingView = findViewById(R.id.error_loading);
        this.messageView = (TextView) findViewById(R.id.error_message);
        this.retryButton = (Button) findViewById(R.id.error_retry);
        this.settingsButton = (Button) findViewById(R.id.error_settings);
        this.retryButton.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
    }

    public final void showLoading() {
        // Changes no visibility; it only inflates the web content layout into the content
        // container.
        inflate(getContext(), R.layout.web_view_content, this.contentContainer);
    }

    public final void setOnRetryListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void showContent() {
        this.loadingView.setVisibility(8);
        this.errorContainer.setVisibility(8);
        this.contentContainer.setVisibility(0);
    }


    /**
     * Shows the icon, the failure text and the retry button, and hides the content and loading
     * views. The settings button keeps whatever visibility the layout gave it.
     */
    public final void showError() {
        this.loadingView.setVisibility(8);
        this.errorContainer.setVisibility(0);
        this.iconView.setVisibility(0);
        this.messageView.setVisibility(0);
        this.retryButton.setVisibility(0);
        this.messageView.setText(R.string.web_load_failed);
        this.contentContainer.setVisibility(8);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set. In BaseWebViewActivity only the retry
        // button's id has a case, so settings clicks do nothing there.
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }
}
