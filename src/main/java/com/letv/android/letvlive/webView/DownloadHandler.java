/*
 * Handles WebView download requests by passing a non-empty URL to the system as an ACTION_VIEW
 * intent started from the owning activity; the user agent, content disposition, MIME type and
 * length are not used.
 */
package com.letv.android.letvlive.webView;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.letv.mobile.core.util.StringUtils2;

/**
 * 下载请求处理，交给系统打开链接
 */
final class DownloadHandler implements DownloadListener {

    private final BaseWebViewActivity context;

    DownloadHandler(final BaseWebViewActivity context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent,
            final String contentDisposition, final String mimetype, final long contentLength) {

        // An empty URL is dropped without starting any intent.
        if (!StringUtils2.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.context.startActivity(intent);
        }
    }
}
