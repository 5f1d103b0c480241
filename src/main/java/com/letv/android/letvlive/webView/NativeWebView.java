/*
 * A web view with a pull-down effect. While drag is enabled and the page is scrolled to the top,
 * moving a finger down pushes the view down by a quarter of the distance, and lifting the finger
 * snaps it back. It also keeps the last clients it was given and an optional URL that
 * reloadCurrent loads instead of doing a plain reload.
 */
package com.letv.android.letvlive.webView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class NativeWebView extends WebView {
    private WebChromeClient chromeClientRef;
    private FrameLayout.LayoutParams layoutParams;
    private String pendingUrl;
    private int distance;
    private boolean dragEnabled;
    private int downY;
    private WebViewClient webViewClientRef;

    public NativeWebView(Context context) {
        super(context);
    }

    public NativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With no pending URL, or an empty one, this is a normal reload; otherwise the pending URL is
     * loaded afresh.
     */
    public final void reloadCurrent() {
        if (TextUtils.isEmpty(this.pendingUrl)) {
            super.reload();
        } else {
            loadUrl(this.pendingUrl);
        }
    }

    public final void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    public final void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent must supply FrameLayout parameters, or this cast throws.
        this.layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case 0:
                if (getScrollY() == 0) {
                    this.downY = (int) event.getY();
                    break;
                }
                break;
            case 1:
                this.layoutParams.setMargins(0, 0, 0, 0);
                setLayoutParams(this.layoutParams);
                break;
            case 2:
                // For example, a touch down at y=100 with scrollY 0 followed by a move to y=300
                // gives a distance of 200 and a top margin of 50.
                this.distance = ((int) event.getY()) - this.downY;
                if (this.distance > 0 && getScrollY() == 0 && this.dragEnabled) {
                    this.layoutParams.setMargins(0, this.distance / 4, 0, 0);
                    setLayoutParams(this.layoutParams);
                }
                // While the view is pulled down the move is not passed on, so the page does not
                // scroll during the drag.
                if (this.dragEnabled && this.layoutParams.topMargin > 0) {
                    return false;
                }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        this.chromeClientRef = client;
        super.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.webViewClientRef = client;
        super.setWebViewClient(client);
    }
}
