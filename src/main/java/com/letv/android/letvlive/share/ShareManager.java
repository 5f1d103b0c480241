/*
 * Fetches share data for a channel and builds share intents. requestShareInfo sends an
 * asynchronous request, and its ShareInfoCallback writes the result into shareData and then calls
 * the registered ShareCallback. So a caller sets the callback first and reads getShareData once
 * notified. startShare is static and separate from that state: it builds an ACTION_SEND intent
 * from whichever strings are present and starts it.
 */
package com.letv.android.letvlive.share;

import android.app.Activity;
import android.content.Intent;

import com.letv.android.letvlive.http.ChannelTypeParameter;
import com.letv.android.letvlive.http.GetShareDataRequest;
import com.letv.android.letvlive.model.ShareDataModel;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;

public class ShareManager {
    /**
     * Created lazily by getInstance.
     */
    private static ShareManager instance;
    /**
     * Stored by setChannelId for callers to read back. requestShareInfo takes its own channel id
     * and does not read this field.
     */
    private String channelId;
    /**
     * Package-private so that ShareInfoCallback can call it and write shareData directly.
     */
    ShareCallback callback;
    ShareDataModel shareData;

    /**
     * Adds each extra only when its string is non-empty. The icon path uses a blank check, so a
     * path made only of whitespace is also left out.
     */
    public static void startShare(Activity activity, String title, String shareContextBelowPic, String path, String webLinkUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!StringUtils2.isEmpty(title)) {// 加入title
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        intent.setType("video/*"); // 分享视频
        if (!StringUtils2.isBlank(path)) {
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, path);
            Logger.debug("PageJumpOutUtil", "iconUrl: " + path);
        }
        // 分享到客户端参数
        if (!StringUtils2.isEmpty(webLinkUrl)) {
            intent.putExtra("leshareWebLinkUrl", webLinkUrl);
        }
        if (!StringUtils2.isEmpty(shareContextBelowPic)) {// 添加分享内容
            intent.putExtra(Intent.EXTRA_TEXT, shareContextBelowPic);
        }
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    public final ShareDataModel getShareData() {
        return shareData;
    }

    public final void setCallback(final ShareCallback callback) {
        this.callback = callback;
    }

    public final void setChannelId(final String channelId) {
        this.channelId = channelId;
    }

    /**
     * Each call sends a new request with a fresh callback. If several replies arrive, whichever is
     * handled last decides shareData.
     */
    public final void requestShareInfo(final String channelId, final String type) {
        ChannelTypeParameter parameter = new ChannelTypeParameter(channelId, type);
        GetShareDataRequest request = new GetShareDataRequest(AppContext.getContext(), new ShareInfoCallback(this));
        request.execute(parameter.combineParams());
    }

    public final String getChannelId() {
        return channelId;
    }
}
