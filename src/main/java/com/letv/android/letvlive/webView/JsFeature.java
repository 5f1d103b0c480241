/*
 * Lists the bridge features, each tied to a dotted feature name string such as core.hasFeature.
 */
package com.letv.android.letvlive.webView;

enum JsFeature {
    CORE_HAS_FEATURE("core.hasFeature"),
    FULL_CALL_LOGIN("fun.callLogin"),
    FUN_CALL_LOGOUT("fun.callLogout"),
    FUN_CALL_SHARE("fun.callShare");

    private String featureName;

    private JsFeature(final String featureName) {
        this.featureName = featureName;
    }

}
