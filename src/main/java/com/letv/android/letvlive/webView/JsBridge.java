/*
 * Holds the activity, WebView and interface name for a JavaScript bridge, plus the list of feature
 * entries it supports, which the constructor fills with the four JsFeature constants.
 */
package com.letv.android.letvlive.webView;

import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class JsBridge {

    private final Activity activity;
    private final WebView webView;
    private final String interfaceName;
    private final String featureNameKey = "featureName";
    private final String resultKey = "result";

    private final List<JsFeature> features;

    public JsBridge(final Activity activity, final WebView webView, final String interfaceName) {
        this.features = new ArrayList<JsFeature>();
        this.activity = activity;
        this.webView = webView;
        this.interfaceName = interfaceName;
        // The list starts with the feature-query entry, followed by login, logout and share.
        this.features.add(JsFeature.CORE_HAS_FEATURE);
        this.features.add(JsFeature.FULL_CALL_LOGIN);
        this.features.add(JsFeature.FUN_CALL_LOGOUT);
        this.features.add(JsFeature.FUN_CALL_SHARE);
    }
}
