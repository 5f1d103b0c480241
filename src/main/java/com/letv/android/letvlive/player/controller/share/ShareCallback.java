package com.letv.android.letvlive.player.controller.share;

/** 封装share回调. */
public interface ShareCallback {

    /** 需要分享内容. */
    void onShare();
}
