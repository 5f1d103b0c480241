/*
 * Shows the page named by an H5 jump model from the intent in a web view, with a title, a source
 * caption, a progress bar and an error panel. onCreate configures the view, attaches the chrome,
 * page and download clients, and registers a network listener and a login observer before it loads
 * the page. The static methods let package classes switch between the progress, content and error
 * views. ReloadHandler counts automatic reloads against maxReloadCount, and loadState decides
 * whether retry, refresh and back act on the page. Back navigation skips sign-on status and logout
 * pages in history, and subclasses supply the JavaScript setup and the URL override decisions.
 */
package com.letv.android.letvlive.webView;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.model.internal.H5JumpModel;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.android.letvlive.webView.util.WebViewUtils;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.core.widget.LetvToast;
import com.letv.mobile.login.LoginManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Observer;
import java.util.Timer;

public abstract class BaseWebViewActivity extends LetvBackActivity implements View.OnClickListener {
    private ImageButton backButton;
    private final Observer cacheObserver;
    private ImageButton closeButton;
    /**
     * ReloadHandler reads this reload budget. With 2, two automatic reloads run, and the next
     * retry message marks NET_ERROR instead of reloading.
     */
    public final int maxReloadCount;
    PublicErrorLayout errorLayout;
    private String from;
    public final int loadTimeout;
    /**
     * Starts as OK and becomes NET_ERROR when ReloadHandler gives up. While it is not OK,
     * retryLoad only shows a toast and a back press finishes the activity.
     */
    LoadState loadState;
    private NetworkListener networkListener;
    boolean needReload;
    boolean autoReload;
    private boolean paused;
    ProgressBar progressBar;
    public final int progressLimit;
    public final int progressStep;
    public final int reloadInterval;
    final Handler reloadHandler;
    private ImageButton refreshButton;
    /**
     * Counts the automatic reloads for the current load and is raised by ReloadHandler. retryLoad
     * and resetReloadCount set it to zero, so a manual retry gets the full budget again.
     */
    int reloadCount;
    private String url;
    boolean loadFailed;
    long loadStartTime;
    NativeWebView webView;
    TextView sourceView;
    TextView titleView;
    private TextView sourceViewBottom;

    /**
     * The observer and handler are built here with this activity, so onCreate can register them.
     * The handler binds to the looper of the thread that constructs the activity.
     */
    public BaseWebViewActivity() {
        this.progressStep = 25;
        this.reloadInterval = 6000;
        this.progressLimit = 50;
        this.loadTimeout = 80000;
        this.maxReloadCount = 2;
        this.url = "";
        this.loadState = LoadState.OK;
        this.reloadCount = 0;
        this.needReload = true;
        this.autoReload = true;
        this.cacheObserver = new CacheClearObserver(this);
        this.reloadHandler = new ReloadHandler(this);
    }

    /**
     * Static so that package classes can drive the UI by passing the activity. Shows the bar and
     * the top caption, and turns off pull-down dragging while the page loads.
     */
    static void showProgress(BaseWebViewActivity activity, int progress) {
        activity.progressBar.setVisibility(0);
        activity.progressBar.setProgress(progress);
        activity.progressBar.setProgress(progress);
        activity.sourceView.setVisibility(0);
        if (activity.webView != null) {
            activity.webView.setDragEnabled(false);
        }
    }

    /**
     * Portal and shop pages are first passed through WebViewUtils.buildSetUserStatusUrl; any other
     * URL loads unchanged.
     */
    private void loadPage(String url) {
        Logger.debug("BaseWebViewActivity", "loadUrl sysUser before:" + url);
        if (url.contains("portal.example") || url.contains("shop.example")) {
            url = WebViewUtils.buildSetUserStatusUrl(url);
        }
        Logger.debug("BaseWebViewActivity", "loadUrl sysUser after:" + url);
        this.webView.loadUrl(url);
    }

    /**
     * Resets the reload budget first. Without an OK state it only shows the no-network message. If
     * the view has no current URL yet, the page loads from scratch; otherwise the current page
     * reloads.
     */
    private void retryLoad(String url) {
        this.needReload = true;
        this.reloadCount = 0;
        if (this.loadState != LoadState.OK) {
            LetvToast.makeText(AppContext.getContext(), R.string.web_no_network, 0).show();
        } else if (TextUtils.isEmpty(this.webView.getUrl())) {
            loadPage(url);
        } else {
            this.webView.reload();
        }
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it. Any reflection failure is
     * printed and ignored, and a null view makes this do nothing.
     */
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            } catch (NoSuchMethodException e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Derives the host shown as the page source. For example, an http address with host h and path
     * /a/b yields h once the scheme is removed and everything from the first slash is dropped.
     * Empty or null input gives an empty host.
     */
    final void setSourceText(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else if (url.contains("http://") || url.contains("https://")) {
            String domain = "";
            // For a redirect whose to= parameter holds a percent-encoded http target, the host
            // runs from just after that encoded scheme up to the next encoded slash.
            if (url.contains("to=http%3A%2F%2F")) {
                String temp = url.substring(
                        url.indexOf("to=http%3A%2F%2F") + "to=http%3A%2F%2F".length());
                domain = temp.contains("%2F") ? temp.substring(0, temp.indexOf("%2F")) : temp;
            } else {
                String temp2 = url.replace("http://", "").replace("https://", "");
                domain = temp2.contains("/") ? (String) temp2.subSequence(0, temp2.indexOf("/"))
                        : temp2;
            }
            url = domain;
        } else if (url.length() > 15) {
            url = url.substring(0, 15);
        }
        this.sourceView.setText("由  " + url + " 提供");
        this.sourceViewBottom.setText("由  " + url + " 提供");
    }

    static int resetReloadCount(BaseWebViewActivity activity) {
        activity.reloadCount = 0;
        return 0;
    }

    static void showPageContent(BaseWebViewActivity activity) {
        activity.errorLayout.showContent();
        activity.progressBar.setVisibility(8);
        activity.sourceView.setVisibility(8);
        if (activity.webView != null) {
            activity.webView.setDragEnabled(true);
        }
    }

    static void showPageError(BaseWebViewActivity activity) {
        // Stopping the view first keeps a failed load from running on behind the error panel.
        if (activity.webView != null) {
            activity.webView.stopLoading();
            activity.webView.setDragEnabled(false);
        }
        activity.errorLayout.showError();
        activity.progressBar.setVisibility(8);
        activity.sourceView.setVisibility(8);
    }

    /**
     * After this call, the null checks in showProgress, showPageContent, showPageError and
     * invokeWebViewMethod skip the view.
     */
    static NativeWebView releaseWebView(BaseWebViewActivity activity) {
        activity.webView = null;
        return null;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getUrl2() {
        return this.url;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * Walks history only when loadState is OK and the view can go back; in every other case the
     * activity finishes.
     */
    private void goBackOrFinish() {
        if (this.loadState == LoadState.OK) {
            WebBackForwardList backForwardList = this.webView.copyBackForwardList();
            if (backForwardList != null && backForwardList.getSize() > 0) {
                if (this.webView.canGoBack()) {
                    if (backForwardList.getItemAtIndex(0) != null) {
                        String firstPageUrl = backForwardList.getItemAtIndex(0).getUrl();
                        // If the one earlier entry is a sign-on status or logout page, going back
                        // would land on it, so the activity closes instead.
                        if (backForwardList.getCurrentIndex() == 1 && firstPageUrl != null) {
                            if (firstPageUrl.contains("http://sso.portal.example/user/setUserStatus?tk=")
                                    || firstPageUrl.contains(
                                    "http://sso.portal.example/user/loginout?next_action=")) {
                                finish();
                                return;
                            }
                        }
                    }
                    int currentIndex = backForwardList.getCurrentIndex();
                    WebView webView = this.webView;
                    int indexOffset = -1;
                    if (webView == null) {
                        indexOffset = 0;
                    } else {
                        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                        if (webView.canGoBack()) {
                            int webCurrentIndex = webBackForwardList.getCurrentIndex();
                            // skip the SSO login/logout pages when going back
                            for (int i = webCurrentIndex - 1; i >= 0; i--) {
                                String previousPageUrl = webBackForwardList.getItemAtIndex(i)
                                        .getUrl();
                                // An entry with an empty URL ends the search with an offset of 0.
                                if (StringUtils2.isEmpty(previousPageUrl)) {
                                    indexOffset = 0;
                                    break;
                                }
                                if (!previousPageUrl.contains(
                                        "http://sso.portal.example/user/setUserStatus?tk=")
                                        && !previousPageUrl.contains(
                                        "http://sso.portal.example/user/loginout?next_action=")) {
                                    // For example, with history [page A, status page, page B] and
                                    // current index 2, the loop skips index 1 and stops at 0,
                                    // giving an offset of -2. If every earlier entry is a sign-on
                                    // page, the offset stays -1.
                                    indexOffset = i - webCurrentIndex;
                                    break;
                                }
                            }
                        }
                    }
                    // The caption follows the target entry, clamped to index 0, so current index 2
                    // with offset -2 uses entry 0.
                    if (indexOffset + currentIndex <= 0) {
                        setSourceText(backForwardList.getItemAtIndex(0).getUrl());
                    } else {
                        setSourceText(backForwardList.getItemAtIndex(
                                indexOffset + currentIndex).getUrl());
                    }
                    this.webView.goBackOrForward(indexOffset);
                    // After any step back the close button appears, so the page can be left with
                    // one tap.
                    if (!this.closeButton.isShown()) {
                        this.closeButton.setVisibility(0);
                    }
                    return;
                }
                finish();
                return;
            }
        }
        finish();
    }

    /**
     * Retry clicks arrive here forwarded from PublicErrorLayout. Both retry and refresh use the
     * URL from the intent, not the page currently shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_retry:
                retryLoad(this.url);
                return;
            case R.id.web_refresh:
                retryLoad(this.url);
                return;
            case R.id.web_back:
                goBackOrFinish();
                return;
            case R.id.web_close:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        this.backButton = (ImageButton) findViewById(R.id.web_back);
        this.closeButton = (ImageButton) findViewById(R.id.web_close);
        this.refreshButton = (ImageButton) findViewById(R.id.web_refresh);
        this.titleView = (TextView) findViewById(R.id.web_title);
        this.sourceView = (TextView) findViewById(R.id.web_source);
        this.progressBar = (ProgressBar) findViewById(R.id.web_progress);
        // The error layout starts in loading mode and is attached to the container before the web
        // view lookup below, so the activity can find the views it inflated.
        this.errorLayout = new PublicErrorLayout(AppContext.getContext());
        this.errorLayout.showLoading();
        this.errorLayout.setOnRetryListener(this);
        ((LinearLayout) findViewById(R.id.web_container)).addView(
                this.errorLayout, new LinearLayout.LayoutParams(-1, -1));
        this.webView = (NativeWebView) findViewById(R.id.web_view);
        this.sourceViewBottom = (TextView) findViewById(R.id.web_source_bottom);
        this.backButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.refreshButton.setOnClickListener(this);
        getWindow().addFlags(16777216);
        // The intent must carry this serializable H5JumpModel. Title, url and from replace their
        // defaults only when non-empty, so url stays empty otherwise.
        H5JumpModel h5JumpModel = (H5JumpModel)getIntent().getSerializableExtra("jump_model_key");
        if (!TextUtils.isEmpty(h5JumpModel.getTitle())) {
            this.titleView.setText(h5JumpModel.getTitle());
        }
        if (!TextUtils.isEmpty(h5JumpModel.getUrl())) {
            this.url = h5JumpModel.getUrl();
        }
        if (!TextUtils.isEmpty(h5JumpModel.getFrom())) {
            this.from = h5JumpModel.getFrom();
        }
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setUserAgentString(ClientConstants.userAgent);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            // Third-party cookies follow the general cookie setting.
            cookieManager.setAcceptThirdPartyCookies(this.webView,
                    cookieManager.acceptCookie());
        }
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebChromeClient(
                new ProgressChromeClient(AppContext.getContext(), new WebProgressListener(this)));
        this.webView.setWebViewClient(new WebViewClientAdapter(new WebPageListener(this)));
        // Subclass setup runs after both clients are set and before the first load, so any
        // JavaScript interface it adds already exists when the page starts.
        setupWebView(this.webView);
        this.webView.setDownloadListener(new DownloadHandler(this));
        setSourceText(this.url);
        loadPage(this.url);
        this.networkListener = new NetworkStateListener(this);
        NetworkUtils.registerListener(this.networkListener);
        LoginManager.addObserver(this.cacheObserver);
    }

    @Override
    protected void onDestroy() {
        this.paused = true;
        getWindow().clearFlags(16777216);
        if (this.webView != null) {
            // The view is detached from its parent before it is stopped, hidden and emptied. A
            // TimeoutTask then runs on a new Timer once the zoom-controls timeout has passed.
            ViewGroup viewGroup = (ViewGroup) this.webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.webView);
            }
            this.webView.stopLoading();
            this.webView.setVisibility(8);
            this.webView.removeAllViews();
            long timeStamp = ViewConfiguration.getZoomControlsTimeout();
            new Timer().schedule(new TimeoutTask(this), timeStamp);
        }
        // Unregistering here keeps network and login events from reaching this activity after it
        // is gone.
        NetworkUtils.unregisterListener(this.networkListener);
        LoginManager.deleteObserver(this.cacheObserver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reflection calls the WebView's onPause and onResume, keeping its pause state in step
        // with the activity.
        invokeWebViewMethod("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        this.paused = false;
    }

    /**
     * Called once from onCreate with the activity's web view, before the first page load.
     */
    protected abstract void setupWebView(WebView webView);

    protected abstract boolean shouldOverrideUrl(WebView webView, String url);
}
