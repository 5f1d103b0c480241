/*
 * Helpers for the web screen: two builders for sign-on URLs that append a UTF-8 encoded
 * next_action, and parseUrl, which decides how a URL the page tries to open is handled. parseUrl
 * checks, in order, intent and alipays schemes, video play links, mp4 links, other links on the
 * site and login pages, then blank, tel and http URLs. Only one path returns false, an mp4 link
 * while the activity is paused; http URLs are loaded explicitly through loadUrl.
 */
package com.letv.android.letvlive.webView.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.webView.BaseWebViewActivity;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.login.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Locale;

public final class WebViewUtils {
    private static final String TAG = "WebViewUtils";

    /**
     * Builds the set-user-status URL with the current token, or with an empty tk when there is
     * none; nextAction is URL-encoded so its own query characters stay inside the next_action
     * parameter.
     */
    public static String buildSetUserStatusUrl(final String nextAction) {
        String tk = LoginManager.getToken();
        String result = nextAction;
        // If encoding throws, result keeps the raw nextAction.
        try {
            result = URLEncoder.encode(nextAction, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String requstUrl = "";
        if (!TextUtils.isEmpty(tk)) {
            requstUrl = "http://sso.videoapp.example/user/setUserStatus?tk=" + tk + "&from=mobile_tv"
                    + "&next_action=" + result;
        } else {
            requstUrl = "http://sso.videoapp.example/user/setUserStatus?tk=&from=mobile_tv" + "&next_action="
                    + result;
        }
        return requstUrl;
    }

    public static boolean isEnabled = false;

    /**
     * Builds the logout URL with the encoded nextAction as its final next_action parameter.
     */
    public static String buildLogoutUrl(final String nextAction) {
        String result = nextAction;
        try {
            result = URLEncoder.encode(nextAction, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String requstUrl = "";
        requstUrl = "http://sso.videoapp.example/user/loginout" + "?next_action=" + "&from=mobile_tv" + "&next_action="
                + result;

        return requstUrl;
    }

    /**
     * url must be non-null, because startsWith is called on it before any emptiness check.
     */
    public static boolean parseUrl(final BaseWebViewActivity context, final WebView webView,
            final String url) {
        Logger.debug(TAG, "parseUrl url = " + url);
        if (url.startsWith("intent://")) {
            try {
                final Intent intent;

                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // 网页传入的intent只允许打开可浏览的页面
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the explicit component and the selector, together with
                // CATEGORY_BROWSABLE, limits the launch to activities that accept browsable
                // intents instead of a component the page names.
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
            } catch (final URISyntaxException e) {
                e.printStackTrace();

            } catch (final ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Returned even when parsing or launching fails, so the WebView does not load the
            // intent URL itself.
            return true;
        }
        // alipays links get the same browsable-only treatment, and any exception is only printed.
        if (url.startsWith("alipays://")) {
            try {
                final Intent intent;

                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // 网页传入的intent只允许打开可浏览的页面
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
            } catch (final Exception e) {
                e.printStackTrace();

            }
            return true;
        }

        if (!TextUtils.isEmpty(url) && url.contains("http://m.videoapp.example/search/url?to=")) {
            // 搜索页，不做特殊处理
        }
        // Case-insensitive match; when it hits, the site-link branch below is skipped even if the
        // path checks fail, and control falls through to the generic handling at the end.
        if (url.toLowerCase(Locale.getDefault()).contains("vplay_")) {
            // Needs a '/' after index 0 and a '.' after the last '/', so the file name between
            // them can be cut out; for a path ending in /vplay_12345.html the name is vplay_12345.
            if (url.lastIndexOf("/") > 0 && url.lastIndexOf("/") < url.lastIndexOf(".")) {
                String vplayId = url.substring(url.lastIndexOf("/") + 1,
                        url.lastIndexOf("."));
                Logger.debug(TAG, "vplay u_vplayId:" + vplayId);
                // This check is case-sensitive, and the id is whatever follows the last '_', here
                // 12345.
                if (vplayId.contains("vplay_")) {
                    vplayId = vplayId.substring(vplayId.lastIndexOf("_") + 1,
                            vplayId.length());
                    // While the activity is paused, or when nothing follows the last '_', the URL
                    // goes on to the generic handling; otherwise loading stops and the URL counts
                    // as handled with no further action.
                    if (!context.isPaused() && !TextUtils.isEmpty(vplayId)) {
                        webView.stopLoading();
                        Logger.debug(TAG, "vplay id = " + vplayId);
                        return true;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(url) && url.contains("videoapp.example")) {

            // The path before '?' must end in .mp4, so clip.mp4?vtype=mp4 gives sub clip.mp4 and
            // matches; without a '?' after index 0 the link is not treated as mp4.
            if (url.contains("vtype=mp4")) {
                int stop = url.indexOf("?");
                String sub = "";
                if (stop > 0) {
                    sub = url.substring(0, url.indexOf("?"));
                }

                if (stop > 0 && ".mp4".equals(sub.substring(sub.lastIndexOf("."), sub.length()))) {
                    // Loading stops before the pause check, so a paused activity returns false
                    // with the page already stopped.
                    webView.stopLoading();
                    if (!context.isPaused()) {
                        // Hands the link to an external player as video/mp4.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "video/mp4");
                        intent.putExtra("android.intent.extra.screenOrientation", 0);
                        context.startActivity(intent);
                        return true;
                    } else {
                        return false;
                    }
                }
            } else if (url.contains("vplay/")) {// 拦截怡样的url
                // The file name between the last '/' and the last '.' is split on '_'; for
                // 1_2_3_4_5.html, zid is 2, pid is 4 and vid is 5, and a non-blank zid stops
                // loading and reports the link handled.
                if ((url.lastIndexOf("/") + 1) < url.lastIndexOf(".")) {
                    String id = url.subSequence(url.lastIndexOf("/") + 1, url.lastIndexOf("."))
                            .toString();
                    Logger.debug(TAG, "cid_zid_pkzid_pid_vid subString:" + id);
                    if (!StringUtils2.isBlank(id)) {

                        // Fewer than five parts, or a blank zid, fall through to the generic
                        // handling below.
                        if (id.contains("_")) {
                            String cid_zid_pkzid_pid_vids[] = id.split("_");
                            if (cid_zid_pkzid_pid_vids.length >= 5) {
                                String zid = cid_zid_pkzid_pid_vids[1];
                                String pid = cid_zid_pkzid_pid_vids[3];
                                String vid = cid_zid_pkzid_pid_vids[4];
                                if (!StringUtils2.isBlank(zid)) {
                                    Logger.debug(TAG, "aid,vid,zid :" + pid + "," + vid + "," + zid);
                                    webView.stopLoading();
                                    return true;
                                }
                            }
                        } else {
                            // A non-blank id with no '_' is reported handled without stopping the
                            // load.
                            return true;
                        }

                    }
                }

            } else if (url.contains("mLoginHome") || url.contains("mloginHome")) {
                // 处理登陆
                Logger.debug(TAG, "url login....");
                // Either capitalisation of the login page name starts a native login, and
                // LoginCallback later loads the follow-up page or closes the activity.
                LoginManager.login(context, new LoginCallback(url, context, webView));
                return true;

            }
        }
        if (!TextUtils.isEmpty(context.getFrom())) {

        }
        // Blank URLs are reported handled so nothing is loaded.
        if (StringUtils2.isBlank(url)) {
            return true;
        } else if (url.startsWith("tel:")) {// 电话
            // tel: links open the dialer in a new task; a failure to start it is only printed.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Logger.log(StatTag.JumpOut, "jump out jumpTelPage " + url);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("http")) {

            // Any URL starting with http, including https, is loaded into the same WebView; other
            // schemes reach the final return and are neither loaded nor launched.
            webView.loadUrl(url);
        }
        return true;
    }
}
