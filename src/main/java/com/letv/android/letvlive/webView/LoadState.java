package com.letv.android.letvlive.webView;

/**
 * 网页加载状态.
 */

enum LoadState {
    OK, 
    NET_ERROR,  // 网络状况
    URL_ERROR,  // 加载错误
}
